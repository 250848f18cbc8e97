/*
 * Shows a bitmap ad with a close image. Tapping the close image, the ad image or the background
 * removes the fragment. A bitmap sent before the view exists is held in a static field and applied
 * once onCreateView runs, and dismiss clears it. The ad container is sized from the image's
 * dimensions.
 */
package pl.weldevo.netigenapi;

import android.app.Fragment;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class AdsFragment extends Fragment {
    /**
     * Static, so a pending bitmap is shared by every instance and outlives the fragment that
     * received it.
     */
    private static Bitmap bitmapToAdd;
    /**
     * True from onCreateView until dismiss; it decides whether sendAdImageBitmap applies the image
     * at once or defers it.
     */
    private boolean created;
    private ImageView closeImage;
    private RelativeLayout adLayout;
    private RelativeLayout rootLayout;
    private ImageView adImage;
    private View.OnClickListener closeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.ad_layout, container, false);
        closeImage = rootView.findViewById(R.id.closeAdImageView);
        closeImage.setOnClickListener(closeClickListener);
        adLayout = rootView.findViewById(R.id.adImageLayout);
        rootLayout = rootView.findViewById(R.id.rootAdsFragmentLayout);
        rootLayout.setOnClickListener(closeClickListener);
        adImage = rootView.findViewById(R.id.adImageView);
        adImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        created = true;
        if(bitmapToAdd != null)
            setAdImageBitmap(bitmapToAdd);
        return rootView;
    }

    private void dismiss(){
        // Clearing the pending bitmap keeps a later-created fragment from showing this ad again.
        bitmapToAdd = null;
        getFragmentManager().beginTransaction().remove(this).commit();
        created = false;
    }

    public void sendAdImageBitmap(Bitmap adImage){
        if(created)
            setAdImageBitmap(adImage);
        else
            bitmapToAdd = adImage;
    }

    private void setAdImageBitmap(Bitmap image){
        int imageWidth = image.getWidth();
        int imageHeight = image.getHeight();
        // The ad container is sized slightly larger than the image itself.
        ViewGroup.LayoutParams rlp = adLayout.getLayoutParams();
        // Scaling by 1.11 and truncating turns a 300x250 image into a 333x277 container.
        rlp.width = (int) (imageWidth * 1.11f);
        rlp.height = (int) (imageHeight * 1.11f);
        adImage.setImageBitmap(image);
    }
}
