// Stand-in for RongCloud IMKit 2.x location plugin (not served; no map service here): shows a location.
package io.rong.imkit.plugin.location;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Locale;

import io.rong.message.LocationMessage;

/**
 * Shows the LocationMessage of the extra "location" (place name and coordinates) and opens it
 * in a map app through a geo: Uri.
 */
public class AMapPreviewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final LocationMessage location = getIntent().getParcelableExtra("location");
        if (location == null) {
            finish();
            return;
        }
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        TextView poi = new TextView(this);
        poi.setText(location.getPoi());
        poi.setTextSize(18);
        TextView coordinates = new TextView(this);
        coordinates.setText(String.format(Locale.US, "%.6f, %.6f", location.getLat(), location.getLng()));
        Button open = new Button(this);
        open.setText("在地图中打开");
        // The kit's preview draws the point on an embedded map; this stub shows text only and
        // hands a geo: Uri to whatever map app is installed.
        open.setOnClickListener(v -> {
            String label = location.getPoi() == null ? "" : "(" + Uri.encode(location.getPoi()) + ")";
            Uri geo = Uri.parse(String.format(Locale.US, "geo:%f,%f?q=%f,%f%s", location.getLat(),
                    location.getLng(), location.getLat(), location.getLng(), label));
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, geo));
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, "没有可用的地图应用", Toast.LENGTH_SHORT).show();
            }
        });
        root.addView(poi);
        root.addView(coordinates);
        root.addView(open);
        setContentView(root);
    }
}
