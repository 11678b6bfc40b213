// Stand-in for Glide (R8 name i.b.a.b) and its request: d(ctx).m(bytes).k(placeholder).a(options).C(imageView).
package i.b.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import i.b.a.q.f;

public class b {
    private final Context context;
    private byte[] bytes;
    private int placeholder;
    private f options;

    private b(Context context) {
        this.context = context;
    }

    public static b d(Context context) {
        return new b(context);
    }

    public b m(byte[] bytes) {
        this.bytes = bytes;
        return this;
    }

    public b k(int placeholderRes) {
        placeholder = placeholderRes;
        return this;
    }

    public b a(f options) {
        this.options = options;
        return this;
    }

    // Decodes at once; bytes that are no image show the placeholder.
    public void C(ImageView view) {
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        if (bitmap == null) {
            view.setImageResource(placeholder);
        } else if (options != null && options.circleCrop) {
            RoundedBitmapDrawable round = RoundedBitmapDrawableFactory.create(context.getResources(), bitmap);
            round.setCircular(true);
            view.setImageDrawable(round);
        } else {
            view.setImageBitmap(bitmap);
        }
    }
}
