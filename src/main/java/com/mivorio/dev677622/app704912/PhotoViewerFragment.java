/*
 * One page of the pager. onCreateView loads the asset named in the arguments through the shared
 * ImageLoader and puts the title and caption on a SlidingPanel. Caption visibility starts from
 * newInstance, is saved into the instance state and restored in onCreate. setCaptionsVisible
 * changes it on a live page. The loader passed in is only a plain field, so a fragment rebuilt by
 * the system falls back to getInstance.
 */
package com.mivorio.dev677622.app704912;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.chrisbanes.photoview.PhotoView;

/**
 * One page of the photo pager: the photo, with its title and caption on a sliding panel.
 */
public class PhotoViewerFragment extends Fragment {
    private ImageLoader imageLoader;
    private SlidingPanel captionPanel;
    private boolean captionsVisible;

    public static PhotoViewerFragment newInstance(String assetPath, String title, String caption,
                                                  boolean captionsVisible, ImageLoader imageLoader) {
        PhotoViewerFragment fragment = new PhotoViewerFragment();
        Bundle args = new Bundle();
        args.putString("assetPath", assetPath);
        args.putString("title", title);
        args.putString("caption", caption);
        fragment.setArguments(args);
        // These two fields are not in the arguments bundle; captionsVisible survives recreation
        // only through onSaveInstanceState, and the loader not at all.
        fragment.captionsVisible = captionsVisible;
        fragment.imageLoader = imageLoader;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Captions default to shown when the saved state lacks the key.
            captionsVisible = savedInstanceState.getBoolean("captionsVisible", true);
        }
        // A fragment recreated by the system has no loader of its own.
        if (imageLoader == null) {
            imageLoader = ImageLoader.getInstance(getContext());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.photo_viewer_fragment, container, false);
        Bundle args = getArguments();
        String assetPath = args.getString("assetPath");

        PhotoView photo = (PhotoView) view.findViewById(R.id.photo);
        // The view is tagged with the path it is waiting for, before the load can answer through
        // the callback.
        photo.setTag(assetPath);
        BitmapDrawable drawable = imageLoader.loadDrawable(assetPath, new TagCheckingPhotoViewCallback(photo, assetPath));
        if (drawable != null) {
            photo.setImageDrawable(drawable);
            // On a cache hit the drawable is set synchronously, so the pending tag is cleared at
            // once.
            photo.setTag(null);
        }
        registerForContextMenu(photo);

        ((TextView) view.findViewById(R.id.title)).setText(args.getString("title"));
        ((TextView) view.findViewById(R.id.caption)).setText(args.getString("caption"));
        captionPanel = (SlidingPanel) view.findViewById(R.id.caption_panel);
        captionPanel.setBackgroundDrawable(FadeGradientProvider.getFadeGradient());
        // The state is applied without animation when the page is built.
        captionPanel.setPanelShown(captionsVisible, false);
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("captionsVisible", captionsVisible);
    }

    public void setCaptionsVisible(boolean visible, boolean animate) {
        captionsVisible = visible;
        // Before onCreateView the panel is still null; the flag is stored anyway and applied when
        // the view is created.
        if (captionPanel != null) {
            captionPanel.setPanelShown(visible, animate);
        }
    }
}
