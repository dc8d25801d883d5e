// Part of the replacement for the app builder's UI runtime: an image that can also be fetched from a link.
package uikit.core.widget;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Paint;

public class ImageView extends View {
    public ImageView(Context context) { super(new android.widget.ImageView(context)); }

    android.widget.ImageView image() { return (android.widget.ImageView) view; }

    public void setImageResource(int id) { image().setImageResource(id); }
    public void setAdjustViewBounds(boolean adjust) { image().setAdjustViewBounds(adjust); }
    /** Android's own numbering of the scale types: 0 matrix, 1 fit XY, 3 fit centre, 6 centre crop … */
    public void setScaleType(int type) { image().setScaleType(android.widget.ImageView.ScaleType.values()[type]); }
    public void setFilterBitmap(boolean filter) { view.setLayerType(android.view.View.LAYER_TYPE_SOFTWARE, new Paint(filter ? Paint.FILTER_BITMAP_FLAG : 0)); }

    /** Fetches the image off the main thread and shows it; a failed fetch leaves the image as it was. */
    public void loadUrlAsync(String url) {
        HttpClient client = new HttpClient();
        client.setOnSuccessListener((text, data, type) -> image().setImageBitmap(BitmapFactory.decodeByteArray(data, 0, data.length)));
        client.getAsync(url, null, 15000, "UTF-8");
    }

    public void loadImageAsync(String url) { loadUrlAsync(url); }
}
