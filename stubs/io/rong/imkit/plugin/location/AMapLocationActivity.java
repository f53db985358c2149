// Stand-in for RongCloud IMKit 2.x location plugin (not served; no map service here): picks the current location.
package io.rong.imkit.plugin.location;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Shows the device's last known location and an editable place name (from the Geocoder when it
 * has one). "发送位置" returns RESULT_OK with the extras "lat", "lng" (double) and "poi".
 */
public class AMapLocationActivity extends Activity {

    private EditText poiView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!LocationManager.getInstance().isBound()) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        // Unlike the kit's picker, which lets the user choose the point on a map, this stub offers
        // only the newest last known fix and requests no fresh location.
        final Location location = lastKnownLocation();
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        TextView coordinates = new TextView(this);
        coordinates.setText(location == null ? "无法获取当前位置"
                : String.format(Locale.US, "纬度 %.6f, 经度 %.6f", location.getLatitude(), location.getLongitude()));
        poiView = new EditText(this);
        poiView.setHint("位置名称");
        Button send = new Button(this);
        send.setText("发送位置");
        send.setEnabled(location != null);
        send.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent()
                    .putExtra("lat", location.getLatitude())
                    .putExtra("lng", location.getLongitude())
                    .putExtra("poi", poiView.getText().toString().trim()));
            finish();
        });
        root.addView(coordinates);
        root.addView(poiView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(send);
        setContentView(root);
        if (location != null) {
            lookUpAddress(location);
        }
    }

    private Location lastKnownLocation() {
        android.location.LocationManager manager = (android.location.LocationManager) getSystemService(LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        Location best = null;
        for (String provider : manager.getProviders(true)) {
            try {
                Location l = manager.getLastKnownLocation(provider);
                if (l != null && (best == null || l.getTime() > best.getTime())) {
                    best = l;
                }
            } catch (SecurityException e) {
                return best;
            }
        }
        return best;
    }

    /** Fills the place name from the Geocoder, off the main thread, unless the user typed one. */
    private void lookUpAddress(final Location location) {
        if (!Geocoder.isPresent()) {
            return;
        }
        new Thread(() -> {
            try {
                List<Address> found = new Geocoder(this, Locale.getDefault())
                        .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (found != null && !found.isEmpty() && found.get(0).getMaxAddressLineIndex() >= 0) {
                    final String line = found.get(0).getAddressLine(0);
                    runOnUiThread(() -> {
                        if (poiView.getText().length() == 0) {
                            poiView.setText(line);
                        }
                    });
                }
            } catch (IOException | IllegalArgumentException e) {
                // no place name: the user types one
            }
        }, "geocoder").start();
    }
}
