/*
 * Serializes the report request and response messages with protobuf-javanano, puts the unknown
 * fields in front, parses the bytes back and checks every set field. The leading bytes show that
 * the generated parsers skip fields they do not know and still read the fields after them. A last
 * check shows that an empty response reads back with enabled false.
 */
package com.teltator.fastcharge.proto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.protobuf.nano.MessageNano;

import org.junit.Test;

/**
 * The report messages round-trip through protobuf-javanano.
 */
public class ReportProtoTest {
	/** Field 15 as a varint and field 16 as a string: no report message knows them. */
	private static final byte[] UNKNOWN = {120, 7, (byte) 130, 1, 2, 'h', 'i'};

	private static byte[] withUnknownField(byte[] data) {
		// The unknown fields go first, so every known field is read only after the parser has
		// skipped them.
		byte[] out = new byte[UNKNOWN.length + data.length];
		System.arraycopy(UNKNOWN, 0, out, 0, UNKNOWN.length);
		System.arraycopy(data, 0, out, UNKNOWN.length, data.length);
		return out;
	}

	@Test
	public void reportRequestRoundTrips() throws Exception {
		ReportRequest req = new ReportRequest();
		req.appId = "1.2";
		req.versionCode = "12";
		req.deviceId = "pkg";
		req.language = "main";
		req.channel = "App";
		req.facebookEnabled = 3;
		req.admobEnabled = 300;
		req.locale = "2024-05-01 10:00";
		req.newUser = true;
		req.device = new DeviceInfo();
		req.device.osVersion = "a1b2";
		req.device.model = "US";
		req.config = new ConfigInfo();
		req.config.boostCharging = true;
		req.config.smartModeOffOn = true;

		// Each field holds a distinct value, so a field read back into the wrong slot fails its
		// own assertion.
		ReportRequest back = MessageNano.mergeFrom(new ReportRequest(), withUnknownField(MessageNano.toByteArray(req)));

		assertEquals("1.2", back.appId);
		assertEquals("12", back.versionCode);
		assertEquals("pkg", back.deviceId);
		assertEquals("main", back.language);
		assertEquals("App", back.channel);
		assertEquals(3, back.facebookEnabled);
		assertEquals(300, back.admobEnabled);
		assertEquals("2024-05-01 10:00", back.locale);
		assertTrue(back.newUser);
		assertEquals("a1b2", back.device.osVersion);
		assertEquals("US", back.device.model);
		assertTrue(back.config.boostCharging);
		assertTrue(back.config.smartModeOffOn);
	}

	@Test
	public void reportResponseRoundTrips() throws Exception {
		ReportResponse resp = new ReportResponse();
		resp.items = new AdItem[] {new AdItem(), new AdItem()};
		resp.items[0].position = 3;
		resp.items[0].type = 1;
		resp.items[0].source = 12;
		resp.items[0].priority = 2;
		resp.items[0].tag = "unit-a";
		// The second item sets only position and tag, so its other fields round-trip as defaults.
		resp.items[1].position = 4;
		resp.items[1].tag = "unit-b";
		resp.strategies = new Strategy[] {new Strategy(), new Strategy()};
		resp.strategies[0].key = 1;
		resp.strategies[0].count = 2;
		resp.strategies[0].type = 5;
		resp.strategies[0].value = 600;
		// The second strategy sets only type, and its value must read back as 0.
		resp.strategies[1].type = 6;
		resp.enabled = true;

		ReportResponse back = MessageNano.mergeFrom(new ReportResponse(), withUnknownField(MessageNano.toByteArray(resp)));

		assertEquals(2, back.items.length);
		assertEquals(3, back.items[0].position);
		assertEquals(1, back.items[0].type);
		assertEquals(12, back.items[0].source);
		assertEquals(2, back.items[0].priority);
		assertEquals("unit-a", back.items[0].tag);
		assertEquals(4, back.items[1].position);
		assertEquals("unit-b", back.items[1].tag);
		assertEquals(2, back.strategies.length);
		assertEquals(1, back.strategies[0].key);
		assertEquals(2, back.strategies[0].count);
		assertEquals(5, back.strategies[0].type);
		assertEquals(600, back.strategies[0].value);
		assertEquals(6, back.strategies[1].type);
		assertEquals(0, back.strategies[1].value);
		assertTrue(back.enabled);

		// Parsing the encoding of a fresh response leaves enabled at false.
		assertFalse(MessageNano.mergeFrom(new ReportResponse(), MessageNano.toByteArray(new ReportResponse())).enabled);
	}
}
