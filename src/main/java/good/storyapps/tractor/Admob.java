/*
 * Ad listener that keeps the given context and overrides no callbacks.
 */
package good.storyapps.tractor;

import android.content.Context;

import com.google.android.gms.ads.AdListener;

public class Admob extends AdListener {
	private Context mContext;
    public Admob (Context context) {
    	mContext = context;
    }

}
