/*
 * Scans for running third-party apps and battery-draining settings, shows them as cards, then
 * works through the cards one at a time, stopping an app's processes or switching a setting off
 * and adding an estimated gain to saveTime each time. finishWithResult sends that total to
 * SaverResultActivity. onCreate reads the intent extras and calls initViews, which shows the
 * scanning state and starts LoadListRunnable on a background thread. saveCurrentList appends
 * package lists to a JSON array in shared preferences, and getRunningApps skips every package
 * found there. processNextItem and killNextProcess both consume card 0 of adapter2 and repost a
 * delayed task until no cards remain. onResume registers batteryReceiver and onPause unregisters
 * it, so those two calls must stay paired.
 */
package com.teltator.fastcharge.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.mobvista.msdk.MobVistaSDK;
import com.mobvista.msdk.out.MobVistaSDKFactory;
import com.teltator.fastcharge.R;
import com.teltator.fastcharge.db.ItemBattery;
import com.teltator.fastcharge.db.OrmDBHelper;
import com.teltator.fastcharge.view.PinnedHeaderListView;
import com.teltator.fastcharge.view.ConfirmDialog;
import com.teltator.fastcharge.view.OnConfirmListener;
import com.teltator.fastcharge.adapter.ModeExpandableAdapter;
import com.teltator.fastcharge.adapter.ModeGridAdapter;
import com.teltator.fastcharge.model.DefaultContainer;
import com.teltator.fastcharge.model.ItemGroup;
import com.teltator.fastcharge.model.LocationInfo;
import com.teltator.fastcharge.model.RunningAppItem;
import com.teltator.fastcharge.model.Wrapper;
import com.teltator.fastcharge.util.AppHelper;
import com.teltator.fastcharge.util.BatteryUtils;
import com.teltator.fastcharge.util.PackageUtil;
import com.teltator.fastcharge.util.PackageWhitelist;
import com.teltator.fastcharge.util.ProtectedPackages;
import com.teltator.fastcharge.util.SaveCounter;
import com.teltator.fastcharge.util.SharedPrefsHelper;
import com.teltator.fastcharge.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class BatterySaverActivity extends Activity implements View.OnClickListener, OnConfirmListener {
    private final static String TAG = BatterySaverActivity.class.getSimpleName();
    private LinearLayout mBack;
    PinnedHeaderListView listView;
    ModeExpandableAdapter adapter;
    private LayoutInflater mInflater;
    private ImageView mIvBattery;
    private ImageView mIvLeftBottom;
    private ImageView mIvRightBottom;
    private ImageView mIvLeftTop;
    private ImageView mIvCircle;
    ArrayList<DefaultContainer> items;
    boolean started;
    boolean isCharging;
    /**
     * True from startScan until showResult; while it is set, the save button only shows a toast.
     */
    private boolean isScaning;
    private ListView result_list;
    /**
     * Chooses the branch in showResultList; onClick clears it before each save request.
     */
    boolean isRetry;
    /**
     * Read only on the retry path of showResultList: when false, a ConfirmDialog is shown instead
     * of the card list.
     */
    boolean isUsageGranted;
    boolean isFinished;
    private LocationInfo localeHelper;

    /**
     * 进度值
     */
    int batteryPercent, remainingMah;
    /**
     * Running total of estimated gain, in the units returned by BatteryUtils.getRemainingTime; it
     * is passed on as the "save_time" extra.
     */
    private long saveTime;
    long estimatedEndTime;
    private String fromSource; //来源。
    /**
     * Set as soon as a card is processed, and from then on back presses are ignored.
     */
    private boolean isSaving;
    /**
     * Taken from the "ignorePkg" extra and compared with each package name in lower case; a null
     * extra matches nothing because equals(null) is false.
     */
    private String ignorePackage;

    Handler handler = new BatterySaverHandler(this);
    private BroadcastReceiver batteryReceiver = new BatteryChangeReceiver(this);
    private FastChargeApplication app;
    ModeGridAdapter adapter2;
    double voltage = 0.0;
    double batteryCapacity;
    private View headerView;
    TextView headerTitle, headerValue, headerSubtitle;

    /**
     * 从预存的json数据里获取packagename的信息
     */
    private List parsePackageNames(JSONArray array) {
        // Each element holds comma-separated names under "key_package", and all of them are
        // flattened into one list with duplicates kept. For example,
        // [{"key_package":"a,b"},{"key_package":"c"}] gives [a, b, c]. An element that fails to
        // parse is skipped and the loop moves on.
        List packageNames = new ArrayList();
        int i = 0;
        while (i < array.length()) {
            try {
                JSONObject object = array.getJSONObject(i);
                String packages = object.getString("key_package");
                String[] strArr = packages.split(",");
                for (String pkg : strArr) {
                    packageNames.add(pkg);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            i++;
        }
        return packageNames;
    }

    private JSONArray getJsonArray(Context context) {
        JSONArray jsonArray = null;
        // If the stored text is missing or is not a JSON array, the parse throws and the empty
        // array below is used, so callers never get null.
        try {
            String data = SharedPrefsHelper.getPrefs(context).getString("save_battery_cache", "");
            jsonArray = new JSONArray(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (jsonArray == null) {
            jsonArray = new JSONArray();
        }
        return jsonArray;
    }

    /**
     * @param savetime 保存时间
     * @param packages 保存的packagename
     * 保存这次的清理
     */
    private void saveCache(Context context, long savetime, List packages) {
        // Appends one record holding key_time and the packages joined by commas, for example [a,
        // b] becomes "a,b". Nothing here removes older records.
        JSONArray array = getJsonArray(context);
        try {
            JSONObject object = new JSONObject();
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < packages.size(); i++) {
                sb.append((String) packages.get(i));
                // No comma is written after the last name.
                if (i != packages.size() - 1) {
                    sb.append(",");
                }
            }
            object.put("key_time", savetime);
            object.put("key_package", sb.toString());
            array.put(object);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs in finally, so the array is written back even if building the new record threw;
            // commit writes synchronously.
            SharedPrefsHelper.getPrefs(context).edit().putString("save_battery_cache", array.toString()).commit();
        }
    }

    private View resultView;
    private AnimatorSet mAnimatorSet = new AnimatorSet();
    private List<ObjectAnimator> animators = new ArrayList<ObjectAnimator>();

    private void initViews() {
        mBack = (LinearLayout) findViewById(R.id.back);
        listView = (PinnedHeaderListView) findViewById(R.id.listView);
        // mInflater must already be set; onCreate assigns it before calling initViews.
        headerView = mInflater.inflate(R.layout.saver_header, null);
        headerTitle = (TextView) headerView.findViewById(R.id.tv_tip1);
        mIvBattery = (ImageView) headerView.findViewById(R.id.iv_battery);
        mIvLeftBottom = (ImageView) headerView.findViewById(R.id.iv_left_bottom);
        mIvRightBottom = (ImageView) headerView.findViewById(R.id.iv_right_bottom);
        mIvLeftTop = (ImageView) headerView.findViewById(R.id.iv_left_top);
        mIvCircle = (ImageView) headerView.findViewById(R.id.iv_circle);
        headerValue = (TextView) headerView.findViewById(R.id.tv);
        headerSubtitle = (TextView) headerView.findViewById(R.id.tv_tip2);
        // The header is not selectable, so list positions start after it.
        listView.addHeaderView(headerView, null, false);
        resultView = findViewById(R.id.result_view);
        mBack.setOnClickListener(this);
        started = false;
        // The scanning view stays visible until showResult or showResultList swaps the views.
        showScanningState();
        startScan();
    }

    /**
     * 获取正在运行的应用
     */
    final List getRunningApps() {
        // Packages recorded by earlier saves, skipped in both passes below.
        List packageNames = loadCachedPackages();
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        PackageManager packageManager = getPackageManager();
        List<RunningAppItem> appinfos = new ArrayList<RunningAppItem>();
        // May be null, which the check below handles by skipping straight to the services pass.
        List<ActivityManager.RunningAppProcessInfo> pids = am.getRunningAppProcesses();
        //存放不重复的runningapps
        Set<String> runningApps = new HashSet<>();
        List<String> realPackages = new ArrayList<>();
        //白名单
        List<String> whitelist = PackageWhitelist.whitelist;
        //先取进程
        if (pids != null) {
            for (int i = 0; i < pids.size(); i++) {
                ActivityManager.RunningAppProcessInfo info = pids.get(i);
                int pid = info.pid;
                // The process name is used as the package name. A name that is not an installed
                // package, such as one with a ":" suffix, makes getPackageInfo throw, and the
                // empty catch drops that entry.
                String pkgName = pids.get(i).processName;
                if (!StringUtils.isEmpty(pkgName)) {
                    try {
                        if (null != whitelist && whitelist.size() > 0 && whitelist.contains(pkgName)) {
                            continue;
                        }
                        if (packageNames != null && packageNames.contains(pkgName)) continue;
                        PackageInfo packageInfo = packageManager.getPackageInfo(pkgName, PackageManager.GET_SIGNATURES);

                        //剔除系统应用
                        if (PackageUtil.isSystemApp(packageManager, packageInfo)) {
                            continue;
                        }
                        ApplicationInfo app = packageManager.getApplicationInfo(pkgName, 0);

                        //剔除系统关键进程
                        if (PackageUtil.isLauncherApp(this, pids.get(i).processName)
                                || ProtectedPackages.getPackages().contains(pids.get(i).processName)) {
                            continue;
                        }
                        if (pkgName.toLowerCase().equals(ignorePackage)) continue;
                        RunningAppItem runapps = new RunningAppItem();
                        runapps.packageName = pkgName;
                        runapps.label = app.loadLabel(packageManager).toString();
                        runapps.pid = pid;
                        // Remembered so the services pass does not add the same package a second
                        // time.
                        runningApps.add(runapps.packageName);
                        appinfos.add(runapps);
                    } catch (Exception e) {

                    }
                }
            }
        }
        //再取服务
        List<ActivityManager.RunningServiceInfo> mList =
                am.getRunningServices(Integer.MAX_VALUE);
        // Services catch apps that run without a listed process. They use the same filters, plus a
        // check against packages already taken from the process pass.
        for (ActivityManager.RunningServiceInfo s : mList) {
            int pid = s.pid;
            String mPackageName = s.service.getPackageName();
            // These checks sit outside the try, so a null service package name would throw out of
            // the method rather than be skipped.
            if (null != whitelist && whitelist.size() > 0 && whitelist.contains(mPackageName))
                continue;
            if (packageNames != null && packageNames.contains(mPackageName)) continue;
            if (mPackageName.toLowerCase().equals(ignorePackage)) continue;
            try {
                PackageInfo packageInfo = packageManager.getPackageInfo(mPackageName, PackageManager.GET_SIGNATURES);
                //剔除系统应用
                if (PackageUtil.isSystemApp(packageManager, packageInfo)) {
                    continue;
                }
                if (PackageUtil.isLauncherApp(this, mPackageName)) {
                    continue;
                }
                //剔除系统关键进程
                if (ProtectedPackages.getPackages().contains(mPackageName)) {
                    continue;
                }
                //剔除已添加的runningApps
                if (runningApps.contains(mPackageName)) {
                    continue;
                }

                ApplicationInfo appInfo = packageManager.getApplicationInfo(mPackageName, 0);
                RunningAppItem item = new RunningAppItem();
                item.label = appInfo.loadLabel(packageManager).toString();
                item.packageName = mPackageName;
                item.pid = pid;
                runningApps.add(item.packageName);
                appinfos.add(item);
            } catch (Exception e) {
            }
        }
        return appinfos;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.saver_interaction);
        fromSource = getIntent().getStringExtra("from");
        ignorePackage = getIntent().getStringExtra("ignorePkg");
        localeHelper = new LocationInfo(this);
        // Called by hand so the launching intent goes through the same path as later intents.
        onNewIntent(getIntent());
        app = (FastChargeApplication) getApplication();
        isFinished = false;
        // Read once here; the battery receiver and the handler update voltage and the percentage
        // fields.
        batteryCapacity = BatteryUtils.getBatteryCapacity(app);
        mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        initViews();

        //埋点
        Map<String, String> params = new HashMap<>();
        params.put("country", localeHelper.getCountry());
        //来源
        if ("toolbar".equals(fromSource)) {
            MobclickAgent.onEvent(this, "notification_entry_saver_activity_count", params);
            AppHelper.setPreference(this, "config", "notify_optimize_tip_time", System.currentTimeMillis());
        }
    }

    final void startAnimations() {
        // Counts the displayed percentage from 0 up to batteryPercent at a constant rate over 1.5 s.
        ValueAnimator animator = ValueAnimator.ofInt(0, batteryPercent);
        // The updater receives the activity twice, as context and as the target for the updated
        // values.
        animator.addUpdateListener(new BatteryPercentUpdater(this, this));
        animator.setDuration(1500);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();

        // The circle turns once every 300 ms with easing. The three corner images turn once per
        // second at a steady rate, counter-clockwise, clockwise and counter-clockwise in that
        // order.
        addAnimator(mIvCircle, "rotation", 300, new AccelerateDecelerateInterpolator(), 0, 359.f);
        addLinearAnimator(mIvLeftTop, "rotation", 1000, 0, -359.f);
        addLinearAnimator(mIvLeftBottom, "rotation", 1000, 0, 359.f);
        addLinearAnimator(mIvRightBottom, "rotation", 1000, 0, -359.f);

        // Only animators queued through addAnimator or addLinearAnimator are played.
        playAnimations();
    }

    public void addAnimator(View target, String propertyName, int duration,
                            TimeInterpolator interpolator, float... values) {
        // Only values[0] and values[1] are used; fewer than two values throws
        // ArrayIndexOutOfBoundsException.
        ObjectAnimator anim = ObjectAnimator.ofFloat(target, propertyName,
                values[0], values[1]);
        anim.setDuration(duration);
        anim.setRepeatCount(ObjectAnimator.INFINITE);
        anim.setRepeatMode(ObjectAnimator.INFINITE);
        anim.setInterpolator(interpolator);
        // Queued here and started later by playAnimations.
        animators.add(anim);
    }

    public void addLinearAnimator(View target, String propertyName, int duration, float... values) {
        ObjectAnimator anim = ObjectAnimator.ofFloat(target, propertyName,
                values[0], values[1]);
        anim.setDuration(duration);
        anim.setRepeatCount(ObjectAnimator.INFINITE);
        anim.setRepeatMode(ObjectAnimator.INFINITE);
        anim.setInterpolator(new LinearInterpolator());
        animators.add(anim);
    }

    /**
     * 按进程名称关闭进程
     */

    public void killProcessByName(String processName) {
        // Sends SIGKILL to every running process whose name equals the argument.
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningList = am.getRunningAppProcesses();
        // A null list throws here, and the outer catch in killPackage absorbs it.
        for (ActivityManager.RunningAppProcessInfo i : runningList) {
            if (i.processName.equals(processName))
                Process.sendSignal(i.pid, Process.SIGNAL_KILL);
        }
    }

    private void showScanningState() {
        // Hides both result views so that only the scanning layout shows.
        findViewById(R.id.listView).setVisibility(View.GONE);
        resultView.setVisibility(View.GONE);
        findViewById(R.id.scanViewParent).setVisibility(View.VISIBLE);
    }

    /**
     * 单点开始
     */
    final void processNextItem() {
        // Blocks back navigation from here on.
        isSaving = true;
        if (adapter2.getCount() > 0) {
            // removeCard(0) returns the wrapper it took out, and applySaveAction applies that
            // card's setting change.
            applySaveAction((ItemGroup) adapter2.removeCard(0).getValue());
            adapter2.notifyDataSetChanged();
            if (adapter2.getCount() > 0) {
                // The next card is handled after 500 ms; once the list is empty, the result screen
                // opens.
                new Handler().postDelayed(new BatterySaverRefreshTask(BatterySaverActivity.this, this), 500);
            } else {
                finishWithResult();
            }
        } else {
            finishWithResult();
        }

    }

    /**
     * @method killNextProcess
     * @description 杀死下一个进程
     */
    final void killNextProcess() {
        // The Throwable catch sends any failure, such as an empty card list or a card that is not
        // a process group, straight to finishWithResult.
        try {
            isSaving = true;
            // Card 0 must be the process group, and each call consumes its first item.
            ItemGroup processGroup = (ItemGroup) adapter2.getCard(0).getValue();
            RunningAppItem nextProcess = (RunningAppItem) processGroup.items.remove(0);

            ItemBattery bean = OrmDBHelper.getHelper().getBatteryBeanDao().getBatteryBeanByPackageName(nextProcess.packageName);
            ItemBattery self = OrmDBHelper.getHelper().getBatteryBeanDao().getBatteryBeanByPackageName("com.teltator.fast.charge");
            // The row with uid -1 holds the total energy.
            ItemBattery total = OrmDBHelper.getHelper().getBatteryBeanDao().getBatteryBeanByUid(-1);
            // kfactor is this app's share of the energy, leaving out this package's own row when
            // one exists. For example, bean 50, total 1000 and self 200 give 50 / 800 = 0.0625. It
            // stays 0 when a row is missing or the total is not positive.
            float kfactor = 0F;
            if (total != null && bean != null) {
                if (self == null) {
                    if (total.currentEnergy > 0) {
                        kfactor = ((float) bean.currentEnergy) / total.currentEnergy;
                    }
                } else {
                    if (total.currentEnergy > 0) {
                        kfactor = ((float) bean.currentEnergy) / (total.currentEnergy - self.currentEnergy);
                    }
                }
            }
            long energy = BatteryUtils.getRemainingTime(this, batteryPercent, remainingMah, voltage);
            // The estimate is clamped. A product above 100000 adds 100000 and one below 20000 adds
            // 20000, which includes kfactor 0. Anything in between adds a third, so energy 600000
            // with kfactor 0.0625 gives 37500 and adds 12500.
            if (energy * kfactor > 100000) {
                saveTime += 100000;
            } else if (energy * kfactor < 20000) {
                saveTime += 20000;
            } else {
                saveTime = (long) (kfactor * energy / 3F + saveTime);
            }
            // The estimate is added before the stop is attempted, so it counts even if the stop
            // fails.
            killPackage(nextProcess.packageName);
            adapter2.getCardAdapter().notifyDataSetChanged();
            // While apps remain in the group, the next one is handled after 200 ms. When the group
            // is empty, its card is dropped and the next card is scheduled, or the result screen
            // opens.
            if (((ItemGroup) adapter2.getCard(0).getValue()).items.size() > 0) {
                new Handler().postDelayed(new BatterySaverUpdateTask(BatterySaverActivity.this, this), 200);
            } else {
                adapter2.removeCard(0);
                adapter2.notifyDataSetChanged();
                if (adapter2.getCount() > 0) {
                    new Handler().postDelayed(new BatterySaverRefreshRetryTask(BatterySaverActivity.this, this), 200);
                } else {
                    finishWithResult();
                }
            }
        } catch (Throwable t) {
            finishWithResult();
        }
    }

    /**
     * @method killPackage
     * @description 杀死一个app
     */
    private void killPackage(String packageName) {
        ActivityManager mActivityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        try {
            // The outer catch means a throw here skips every stop step that follows.
            mActivityManager.restartPackage(packageName);
            // 通过反射调用forceStopPackage; without the permission it throws, and the steps after
            // it still run.
            try {
                Method forceStopPackage = mActivityManager.getClass().getDeclaredMethod("forceStopPackage", String.class);
                forceStopPackage.setAccessible(true);
                forceStopPackage.invoke(mActivityManager, packageName);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Kills any still-running process named after the package, then asks the system to
            // kill its background processes.
            killProcessByName(packageName);

            mActivityManager.killBackgroundProcesses(packageName);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each group type maps to one setting change plus a fixed share of the remaining-time
     * estimate: 1 Wi-Fi 5%, 2 Bluetooth 3%, 3 timeout 3%, 4 auto brightness 8%, 5 auto-sync 1%,
     * 6 mobile data 3%.
     * Example: energy 1,000,000 with type 4 adds 80000. Other types change nothing.
     */
    private void applySaveAction(ItemGroup group) {
        // Computed once before the switch, so each percentage applies to the same estimate. The
        // gain is added whether or not the setting call took effect.
        long energy = BatteryUtils.getRemainingTime(this, batteryPercent, remainingMah, voltage);
        switch (group.type) {
            case 1:
                BatteryUtils.setWifiEnabled(BatterySaverActivity.this, false);
                saveTime = (long) (energy * 0.05 + saveTime);
                break;
            case 2:
                BatteryUtils.setBluetoothEnabled(false);
                saveTime = (long) (energy * 0.03 + saveTime);
                break;
            case 3:
                // 30000 ms is the same limit buildSaveActions tests, so this card is not offered
                // again after the change.
                BatteryUtils.setScreenTimeout(BatterySaverActivity.this, 30000);
                saveTime = (long) (energy * 0.03 + saveTime);
                break;
            case 4:
                BatteryUtils.setBrightnessAuto(BatterySaverActivity.this);
                saveTime = (long) (energy * 0.08 + saveTime);
                break;
            case 5:
                BatteryUtils.setAutoSync(false);
                saveTime = (long) (energy * 0.01 + saveTime);
                break;
            case 6:
                BatteryUtils.setMobileDataEnabled(BatterySaverActivity.this, false);
                saveTime = (long) (energy * 0.03 + saveTime);
                break;
        }
    }

    void saveCurrentList(final List packageNames) {
        // The current time is stored as key_time with the list.
        saveCache(this, System.currentTimeMillis(), packageNames);
    }

    /**
     * 取缓存的packagename
     */
    private List loadCachedPackages() {
        JSONArray array = null;
        // getJsonArray never returns null, so this always yields a list, empty when nothing is
        // cached.
        array = getJsonArray(this);
        List pkgList = parsePackageNames(array);
        return pkgList;
    }

    final void showResult() {
        // A non-empty section list from the scan shows the list view; otherwise the result view
        // shows the "nothing to optimise" message.
        isScaning = false;
        if (adapter != null && !adapter.hasNoSections()) {
            findViewById(R.id.scanViewParent).setVisibility(View.GONE);
            findViewById(R.id.result_view).setVisibility(View.GONE);
            findViewById(R.id.listView).setVisibility(View.VISIBLE);
            isJellyBeanOrLater();

        } else {
            findViewById(R.id.scanViewParent).setVisibility(View.GONE);
            findViewById(R.id.listView).setVisibility(View.GONE);
            findViewById(R.id.result_view).setVisibility(View.VISIBLE);
            View allView = (View) resultView.findViewById(R.id.tv_tip_five);
            ((TextView) allView).setText(R.string.saver_interaction_tip_processes_nothing);
        }
    }

    final void showResultList() {
        List groups = null;
        // Each group item is a Wrapper around an ItemGroup; a type-0 group in first place holds
        // the running apps.
        if (adapter != null) groups = adapter.getFirstGroupItems();
        if (groups == null || groups.size() == 0) {
            Toast.makeText(BatterySaverActivity.this, getString(R.string.saver_no_opt_items), Toast.LENGTH_LONG).show();
            return;
        }
        // A first request always shows the cards; a retry shows them only when usage access is
        // granted.
        if (!isRetry) {
            List processItems = null;
            if (((ItemGroup) ((Wrapper) groups.get(0)).getValue()).type
                    == 0) {
                processItems = ((ItemGroup) ((Wrapper) groups.get(0)).getValue()).items;
            }
            if (processItems != null && processItems.size() > 0) {
                // Counted only when there are apps to stop, and never raised past 3: 2 becomes 3,
                // while 3 stays 3.
                if (SaveCounter.getCount(this) < 3) {
                    SaveCounter.setCount(this, SaveCounter.getCount(this) + 1);
                }
            }
            result_list = (ListView) findViewById(R.id.result_list);
            adapter2 = new ModeGridAdapter(this, groups);
            result_list.setAdapter(adapter2);
            findViewById(R.id.listView).setVisibility(View.GONE);
            findViewById(R.id.scanViewParent).setVisibility(View.GONE);
            findViewById(R.id.result_view).setVisibility(View.GONE);
            result_list.setVisibility(View.VISIBLE);
            // The card processing starts 200 ms after the list is shown.
            new Handler().postDelayed(new AppScanRetryTask(this, this), 200);
        } else {
            if (isUsageGranted) {
                List processItems = null;
                if (((ItemGroup) ((Wrapper) groups.get(0)).getValue()).type
                        == 0) {
                    processItems = ((ItemGroup) ((Wrapper) groups.get(0)).getValue()).items;
                }
                if (processItems != null && processItems.size() > 0) {
                    if (SaveCounter.getCount(this) < 3) {
                        SaveCounter.setCount(this, SaveCounter.getCount(this) + 1);
                    }
                }
                result_list = (ListView) findViewById(R.id.result_list);
                adapter2 = new ModeGridAdapter(this, groups);

                result_list.setAdapter(adapter2);

                findViewById(R.id.scanViewParent).setVisibility(View.GONE);
                findViewById(R.id.listView).setVisibility(View.GONE);
                result_list.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new AppScanTask(this, this), 200);
            } else {
                // The activity listens for confirmation, but onConfirm below does nothing.
                final ConfirmDialog dialog = new ConfirmDialog(this);
                dialog.setListener(this);
                dialog.show();
            }
        }
    }

    public static boolean isJellyBeanOrLater() {
        return Build.VERSION.SDK_INT >= 16;
    }

    /**
     * 开启扫描
     */
    public void startScan() {
        // showResult clears this flag when the background load finishes.
        isScaning = true;
        isJellyBeanOrLater();
        // The list loads off the main thread.
        new Thread(new LoadListRunnable(this)).start();
    }

    public void bindProcessHandler() {
        // adapter must already exist, so this is called only after a scan has set it.
        adapter.animateIn(handler);
    }

    @Override
    public void onConfirm() {
    }

    public List buildSaveActions() {
        // Every card starts unchecked. The order is mobile data, Bluetooth, brightness, timeout,
        // then auto-sync, and no Wi-Fi card (type 1) is ever built here.
        List groups = new ArrayList<>();
        boolean autoBrightnessOn = BatteryUtils.isAutoBrightness(this);
        int lightdownTime = BatteryUtils.getScreenTimeout(this);
        boolean bluetoothEnabled = BatteryUtils.isBluetoothEnabled();
        boolean autoSyncEnabled = BatteryUtils.isAutoSyncEnabled();
        // The mobile data card is offered only on API 19 and below, and only when mobile data
        // is on.
        if (Build.VERSION.SDK_INT <= 19 && BatteryUtils.isMobileDataEnabled(this, null)) {
            ItemGroup mobileDataAction = new ItemGroup();
            mobileDataAction.checked = false;
            mobileDataAction.type = 6;
            groups.add(mobileDataAction);
        }

        if (bluetoothEnabled) {
            ItemGroup bluetoothAction = new ItemGroup();
            bluetoothAction.checked = false;
            bluetoothAction.type = 2;
            groups.add(bluetoothAction);
        }
        // A brightness card appears only while auto brightness is off.
        if (!autoBrightnessOn) {
            ItemGroup brightnessAction = new ItemGroup();
            brightnessAction.checked = false;
            brightnessAction.type = 4;
            groups.add(brightnessAction);
        }
        // For example, a 60000 ms timeout adds a card, while 30000 does not.
        if (lightdownTime > 30000) {
            ItemGroup lightdownAction = new ItemGroup();
            lightdownAction.checked = false;
            lightdownAction.type = 3;
            groups.add(lightdownAction);
        }
        if (autoSyncEnabled) {
            ItemGroup autoSyncAction = new ItemGroup();
            autoSyncAction.checked = false;
            autoSyncAction.type = 5;
            groups.add(autoSyncAction);
        }
        return groups;
    }

    public void playAnimations() {
        // Each queued animator is added to the one set, which then starts them together.
        for (ObjectAnimator anim : animators) {
            mAnimatorSet.playTogether(anim);
        }
        mAnimatorSet.start();
    }

    public void stopAnimations() {
        // Clearing the list means a later startAnimations begins with no leftover animators.
        mAnimatorSet.cancel();
        animators.clear();
    }

    @Override
    public void onBackPressed() {
        // All back presses are ignored once saving has begun.
        if (!isSaving) {
            // Entries from the widget, drifter or notification return to MainActivity with the
            // activities above it cleared; other entries just close this screen.
            if (getIntent().getIntExtra("widgetActivity", 0) == 1
                    || "drifter".equals(fromSource)
                    || "toolbar".equals(fromSource)
                    ) {
                Intent intent = new Intent(this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            } else {
                finish();
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                if (!isSaving) {
                    onBackPressed();
                }
                break;
            case R.id.btn_save:
                if (isScaning) {
                    Toast.makeText(BatterySaverActivity.this, R.string.battery_saver_scanning, Toast.LENGTH_LONG).show();
                } else {
                    isRetry = false;
                    showResultList();
                }
                break;
        }
    }

    final void finishWithResult() {
        // The widget flag is always forwarded, while "from" is forwarded only for the drifter and
        // notification entries.
        int widgetActivity = getIntent().getIntExtra("widgetActivity", 0);
        Intent intent = new Intent(this, SaverResultActivity.class);
        intent.putExtra("save_time", saveTime);
        intent.putExtra("saverwidget", widgetActivity);
        if ("drifter".equals(fromSource) || "toolbar".equals(fromSource)) {
            intent.putExtra("from", fromSource);
        }
        startActivity(intent);
        // Finishing means back from the result screen does not return here.
        finish();
    }

    /**
     * 每日保存电量完毕打标记
     */
    final void markDailySave() {
        // Stores today's date formatted as yyyy-MM-dd with an English locale, so the digits are
        // the same on every device locale.
        SharedPrefsHelper.getPrefs(this).edit().putString("is_daily_save_battery",
                new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(System.currentTimeMillis())).commit();
    }

    /**
     * 预加载广告
     */
    private void preloadAd() {
        // Requests one ad with its images preloaded, on each onResume.
        MobVistaSDK sdk = MobVistaSDKFactory.getMobVistaSDK();
        Map<String, Object> preloadMap = new HashMap<String, Object>();
        preloadMap.put("layout_type", 0);
        preloadMap.put("unit_id", "YOUR_UNIT_ID_BATTERY_SAVER");
        preloadMap.put("isPreloadImg", true);
        preloadMap.put("ad_num", 1);//request ad number
        sdk.preload(preloadMap);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the running animations when the activity is destroyed.
        mAnimatorSet.cancel();
        animators.clear();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
        // Pairs with the registration in onResume; without it the receiver would leak.
        unregisterReceiver(batteryReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        // Listens for battery changes and for the app's own countdown update broadcast.
        filter.addAction("update_countdown_action");
        registerReceiver(batteryReceiver, filter);
        preloadAd();
        Tracker t = FastChargeApplication.instance.getTracker();
        t.setScreenName(TAG);
        t.send(new HitBuilders.ScreenViewBuilder().build());
    }
}
