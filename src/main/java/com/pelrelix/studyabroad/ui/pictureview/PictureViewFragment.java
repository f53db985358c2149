/*
 * One page of the picture viewer: it shows the image at its url in a zoomable PhotoView and closes
 * the whole viewer on a tap. When a thumbnail URL is given, the thumbnail loads first, and the
 * full image load starts only after the thumbnail finishes or fails. Without a thumbnail, the full
 * image loads straight away. While the full image downloads, an overlay shows the percentage
 * reported to a ProgressInterceptor listener for that url. The overlay hides once the image loads
 * or fails.
 */
package com.pelrelix.studyabroad.ui.pictureview;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.chrisbanes.photoview.PhotoView;
import com.pelrelix.studyabroad.R;
import com.pelrelix.studyabroad.utils.https.ProgressInterceptor;
import com.pelrelix.studyabroad.utils.https.ProgressListener;

public class PictureViewFragment extends Fragment {

    private String url;
    private String thumb;
    /**
     * Created with the fragment and used to defer the full-image load until the thumbnail callback
     * has returned.
     */
    private final Handler handler =new Handler();
    View mViewProgressr;
    private TextView mTvProgress;


    /**
     * Without a thumbnail argument, onCreate reads thumb as null and the full image loads at once.
     */
    public static PictureViewFragment newInstance(String url) {
        PictureViewFragment pictureViewFragment = new PictureViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        pictureViewFragment.setArguments(bundle);
        return pictureViewFragment;
    }
    public static PictureViewFragment newInstance(String url,String url2) {
        PictureViewFragment pictureViewFragment = new PictureViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("thumb", url2);

        pictureViewFragment.setArguments(bundle);
        return pictureViewFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must come from one of the newInstance methods. thumb falls back to null
        // when it is absent.
        url = getArguments().getString("url");
        thumb = getArguments().getString("thumb",null);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pictureview, container, false);
        final PhotoView imageView = view.findViewById(R.id.iv_pictureview_image);
        mViewProgressr = view.findViewById(R.id.rl_progress);
        mTvProgress = view.findViewById(R.id.tv_pictureview_progress);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the picture finishes the host activity, whose finish sends the remaining
                // URL list back.
                getActivity().finish();
            }
        });
        if (thumb==null){
            loadImage(imageView);
        }else {
            // The placeholder shows until the thumbnail arrives. The custom target still draws the
            // thumbnail into the PhotoView through its superclass calls.
            Glide.with(this).load(thumb).placeholder(R.mipmap.ic_kongtai)
                    .into(new DrawableImageViewTarget(imageView){
                        @Override
                        public void onLoadStarted(Drawable placeholder) {
                            super.onLoadStarted(placeholder);
                            // The progress overlay stays hidden while the thumbnail loads. It
                            // appears only once the thumbnail load has finished and the full image
                            // begins loading.
                            mViewProgressr.setVisibility(View.GONE);

                        }

                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            super.onResourceReady(resource, transition);
                            mViewProgressr.setVisibility(View.VISIBLE);

                            // Posting through the handler starts the full-image load after this
                            // Glide callback has returned, not from inside it.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    loadImage(imageView);
                                }
                            });

                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            // A failed thumbnail does not stop the full image: the overlay appears
                            // and the full load runs just as it does on success.
                            mViewProgressr.setVisibility(View.VISIBLE);

                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    loadImage(imageView);
                                }
                            });
                        }
                    });
        }
        return view;

    }

    /**
     * Registers a progress listener for this url before starting the load, then chooses a GIF or a
     * plain drawable request. Progress reaches the text through View.post, which runs the update
     * on the UI thread whichever thread reports it. A value of 42 shows as 42%.
     */
    public void loadImage(PhotoView photoView){
        ProgressInterceptor.addListener(url, new ProgressListener() {
            @Override
            public void onProgress(final int progress) {

                mTvProgress.post(new Runnable() {
                    @Override
                    public void run() {
                        mTvProgress.setText(progress+"%");
                    }
                });


            }
        });

        // A GIF request is chosen when the url contains .gif in any of these three spellings
        // anywhere in the string, so a/b.GIF?w=1 loads as a GIF.
        if(url.contains(".gif")||url.contains(".Gif")||url.contains(".GIF")){
            Glide.with(this).asGif().load(url).into(new SimpleTarget<GifDrawable>() {
                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    mViewProgressr.setVisibility(View.GONE);
                }

                @Override
                public void onResourceReady(@NonNull GifDrawable resource, @Nullable Transition<? super GifDrawable> transition) {

                    photoView.setImageDrawable(resource);
                    // start begins the animation, because this target sets the drawable itself
                    // rather than through an image view target.
                    resource.start();
                    mViewProgressr.setVisibility(View.GONE);

                }
            });
        }else {
            Glide.with(this).load(url).into(new SimpleTarget<Drawable>() {
                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    // On failure the overlay hides and the PhotoView keeps what it already showed,
                    // such as the thumbnail or the placeholder.
                    mViewProgressr.setVisibility(View.GONE);
                }

                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    photoView.setImageDrawable(resource);
                    mViewProgressr.setVisibility(View.GONE);

                }
            });

        }
    }

}
