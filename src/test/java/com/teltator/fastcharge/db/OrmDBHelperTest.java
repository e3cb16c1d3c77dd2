/*
 * Checks the power mode and ad strategy tables behind OrmDBHelper. It covers the service seeding
 * default modes, saving an edited mode list, and inserting ad strategy rows under a composed id.
 * Before each test the static helper is dropped and the app context is set to the test's plain
 * Application. The service's private seedDefaultModes is reached by reflection and called on a
 * newly constructed service.
 */
package com.teltator.fastcharge.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.teltator.fastcharge.activity.FastChargeApplication;
import com.teltator.fastcharge.service.PowerFastChargeService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Method;
import java.util.List;

/**
 * The power mode table as the service seeds it and the mode screen saves it, and the ad strategy
 * table as the report fills it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OrmDBHelperTest {

	@Before
	public void freshDatabase() {
		FastChargeApplication.appContext = RuntimeEnvironment.getApplication();
		// Nulling the static helper keeps one test from reusing the helper left by another.
		OrmDBHelper.helper = null;
	}

	private static void seed() throws Exception {
		// getDeclaredMethod finds the private method, and setAccessible lets invoke call it from
		// outside the class.
		Method seed = PowerFastChargeService.class.getDeclaredMethod("seedDefaultModes", Context.class);
		seed.setAccessible(true);
		seed.invoke(new PowerFastChargeService(), RuntimeEnvironment.getApplication());
	}

	@Test
	public void seedingAddsPresetAsId1AndSnapshotAsId2Once() throws Exception {
		OrmDBHelper.SaverModeBeanDao dao = OrmDBHelper.getHelper().getSaverModeBeanDao();
		seed();
		// Seeding twice and still counting two rows shows that seeding adds its rows only once.
		seed();
		assertEquals(2, dao.getSaverModeBeanCount());
		// Row 1 is the preset with mode type 0, not in use, lightness 20 and WiFi on, and it is
		// the row getProlongSaverModeBean returns. Row 2 is the in-use row getDefaultSaverModeBean
		// returns.
		ItemPowerMode prolong = dao.getSaverModeBeanById(1);
		assertEquals(0, prolong.modeType);
		assertFalse(prolong.isUsed);
		assertEquals(20, prolong.lightness);
		assertTrue(prolong.isWiFi);
		assertEquals(1, dao.getProlongSaverModeBean().id);
		assertEquals(2, dao.getDefaultSaverModeBean().id);
		assertTrue(dao.getSaverModeBeanById(2).isUsed);
		assertNull(dao.getSaverModeBeanById(3));
	}

	@Test
	public void savingTheListUpdatesRowsById() throws Exception {
		OrmDBHelper.SaverModeBeanDao dao = OrmDBHelper.getHelper().getSaverModeBeanDao();
		seed();
		List<ItemPowerMode> modes = dao.getSaverModeBeanList();
		for (ItemPowerMode mode : modes) {
			// Only row 1 is marked used, the reverse of the seeded state, so a successful update
			// is visible.
			mode.isUsed = mode.id == 1;
		}
		dao.update(modes);
		// The count staying at 2 shows that update rewrites rows by id rather than adding new
		// ones.
		assertEquals(2, dao.getSaverModeBeanCount());
		assertTrue(dao.getSaverModeBeanById(1).isUsed);
		assertFalse(dao.getSaverModeBeanById(2).isUsed);
	}

	@Test
	public void adStrategyInsertReplacesById() {
		OrmDBHelper.AdStrategyBeanDao dao = OrmDBHelper.getHelper().getAdStrategyBeanDao();
		ItemInteraction item = new ItemInteraction();
		item.position = 7;
		item.type = 4;
		item.source = 3;
		item.priority = 2;
		item.tag = "first";
		// The id joins the decimal digits of position, type and source, here "743", so inserting
		// the same item again replaces that row; changing the source to 2 gives "742", a second
		// row.
		item.id = "" + item.position + item.type + item.source;
		dao.insert(item);
		item.tag = "second";
		dao.insert(item);
		item.source = 2;
		item.priority = 1;
		item.tag = "fb";
		item.id = "" + item.position + item.type + item.source;
		dao.insert(item);
		// Source 3 now has the replacing tag "second", and a source never inserted gives null.
		assertEquals("second", dao.getInteractionTag(7, 4, 3));
		assertNull(dao.getInteractionTag(7, 4, 9));
		// The list for position 7 is ordered by ascending priority, so the priority 1 row with
		// source 2 comes before the priority 2 row with source 3.
		List<ItemInteraction> list = dao.getInteractionListByPriority(7);
		assertEquals(2, list.size());
		assertEquals(2, list.get(0).source);
		assertEquals(3, list.get(1).source);
	}
}
