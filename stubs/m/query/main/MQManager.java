package m.query.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import m.query.manager.MQEventManager;
import m.query.manager.MQHttpRequestManager;

/**
 * MQuery stand-in (no registry serves it): the page's "$", with the members this app calls. It
 * wraps views in the page's element class, shows toasts, alerts and the loading view, keeps prop
 * values, sends HTTP requests and raises events.
 */
public class MQManager {
    static final List<Activity> activities = new ArrayList<>();

    final Activity activity;
    final Class<? extends MQElement> elementClass;
    Dialog loading;

    public MQManager(Activity activity, Class<? extends MQElement> elementClass) {
        this.activity = activity;
        this.elementClass = elementClass;
        activities.removeIf(Activity::isDestroyed);
        activities.add(activity);
    }

    public Activity getActivity() {
        return activity;
    }

    /** This page when it is a cls, else the newest live page of the app that is one. */
    public <T> T getActivity(Class<T> cls) {
        if (cls.isInstance(activity)) {
            return cls.cast(activity);
        }
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity other = activities.get(i);
            if (cls.isInstance(other) && !other.isDestroyed() && other.getApplication() == activity.getApplication()) {
                return cls.cast(other);
            }
        }
        return null;
    }

    public Context getContext() {
        return activity;
    }

    public MQUtility util() {
        return MQUtility.instance();
    }

    @SuppressWarnings("unchecked")
    public <T extends MQElement> T element(View view) {
        try {
            return (T) elementClass.getConstructor(MQManager.class, View.class).newInstance(this, view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public <T extends MQElement> T find(int id) {
        return element(activity.findViewById(id));
    }

    public void toast(String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    public void alert(String message) {
        new AlertDialog.Builder(activity).setMessage(message).setPositiveButton("确定", null).show();
    }

    public void openLoading() {
        if (loading == null) {
            loading = new Dialog(activity);
            loading.setContentView(new ProgressBar(activity));
            loading.setCancelable(false);
        }
        loading.show();
    }

    public void closeLoading() {
        if (loading != null) {
            loading.dismiss();
        }
    }

    public int px(int dp) {
        return Math.round(dp * activity.getResources().getDisplayMetrics().density);
    }

    public void inputHide(MQElement element) {
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(element.toView().getWindowToken(), 0);
    }

    public void setEvent(String name, MQEventManager.MQEventListener listener) {
        MQEventManager.register(this, name, listener);
    }

    public void event(String name) {
        MQEventManager.raise(name);
    }

    SharedPreferences props() {
        return activity.getSharedPreferences("mq_prop", Context.MODE_PRIVATE);
    }

    public void prop(String key, String value) {
        props().edit().putString(key, value).apply();
    }

    public String prop(String key) {
        return props().getString(key, null);
    }

    public void get(String url, HashMap<String, String> params, MQHttpRequestManager.MQHttpRequestListener listener) {
        MQHttpRequestManager.send("GET", url, params, null, listener);
    }

    public void post(String url, HashMap<String, String> params, HashMap<String, String> body, MQHttpRequestManager.MQHttpRequestListener listener) {
        MQHttpRequestManager.send("POST", url, params, body, listener);
    }

    public void put(String url, HashMap<String, String> params, HashMap<String, String> body, MQHttpRequestManager.MQHttpRequestListener listener) {
        MQHttpRequestManager.send("PUT", url, params, body, listener);
    }
}
