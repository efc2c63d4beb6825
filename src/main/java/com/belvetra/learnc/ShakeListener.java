package com.belvetra.learnc;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Watches the accelerometer between resume() and pause() and calls the listener when the phone is
 * shaken: an acceleration of more than SHAKE_THRESHOLD times gravity, at most once per
 * SHAKE_GAP_MS.
 */
public class ShakeListener implements SensorEventListener {

    private static final float SHAKE_THRESHOLD = 2.7f;
    private static final long SHAKE_GAP_MS = 1000;

    private SensorManager mSensorManager;
    private Sensor mAccelerometer;
    private OnShakeListener mShakeListener;
    private long mLastShake;

    public interface OnShakeListener {
        void onShake();
    }

    public ShakeListener(Context context) {
        mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        mAccelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    }

    public void setOnShakeListener(OnShakeListener listener) {
        mShakeListener = listener;
    }

    public void resume() {
        mSensorManager.registerListener(this, mAccelerometer, SensorManager.SENSOR_DELAY_UI);
    }

    public void pause() {
        mSensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0] / SensorManager.GRAVITY_EARTH;
        float y = event.values[1] / SensorManager.GRAVITY_EARTH;
        float z = event.values[2] / SensorManager.GRAVITY_EARTH;
        double gForce = Math.sqrt(x * x + y * y + z * z);
        long now = System.currentTimeMillis();
        // No listener is set while shake to rate is off in the user's settings.
        if (gForce > SHAKE_THRESHOLD && now - mLastShake > SHAKE_GAP_MS && mShakeListener != null) {
            mLastShake = now;
            mShakeListener.onShake();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
