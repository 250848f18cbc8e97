/*
 * Shows each photo of a Realm list as a RecyclerView row and passes taps to a listener.
 * onCreateViewHolder inflates the photo layout, and the holder binds its ImageView through
 * ButterKnife. onBindViewHolder has Glide load the photo's frame path. A tap hands that same path
 * to the ClickListenerAdapter.
 */
package com.weldevo.bestmirror.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.weldevo.bestmirror.R;
import com.weldevo.bestmirror.models.PhotoModel;
import com.weldevo.bestmirror.utils.ClickListenerAdapter;

import io.realm.RealmList;

public class PhotosAdapter extends RecyclerView.Adapter<PhotosAdapter.PhotosAdapterViewHolder> {

    private RealmList<PhotoModel> photos;
    private Context context;

    private ClickListenerAdapter onClickListener;

    public PhotosAdapter(Context context , RealmList<PhotoModel> photos , ClickListenerAdapter clickListenerAdapter){
        this.photos = photos;
        this.context = context;
        this.onClickListener = clickListenerAdapter;
    }

    @Override
    public PhotosAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View photoRow = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.photo , parent , false);

        return new PhotosAdapterViewHolder(photoRow);
    }

    @Override
    public void onBindViewHolder(PhotosAdapterViewHolder holder, int position) {

        // Skips the row when the list is null or has shrunk below this position, so a recycled row
        // keeps the image it showed before.
        if (photos != null && photos.size() > position){
            Glide.with(context)
                    .load(photos.get(position).getPathFrame())
                    .into(holder.photoItemList);
        }
    }

    @Override
    public int getItemCount() {
        // Needs a non-null photos list, because this method does not check for null.
        return photos.size();
    }

    public class PhotosAdapterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        @BindView(R.id.photoItemList)
        ImageView photoItemList;

        public PhotosAdapterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);

            itemView.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {
            // A holder that is being removed, or is not laid out yet, reports NO_POSITION, and
            // such taps are ignored.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // The listener gets the frame path, the value the row displays, rather than the model.
            onClickListener.onClickPhoto(photos.get(position).getPathFrame());
        }
    }
}
