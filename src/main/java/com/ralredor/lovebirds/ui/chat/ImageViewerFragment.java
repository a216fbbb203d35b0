/*
 * Full-screen viewer for one image chosen from the fragment's arguments. It shows a secret image
 * path first if given, then a user image shown rounded, and otherwise a user icon. The icon is
 * loaded from a URL when userIconFlag is true and from assets when it is false. Tapping the image
 * or the home button closes the hosting activity.
 */
package com.ralredor.lovebirds.ui.chat;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.image.ImageManager;
import com.ralredor.lovebirds.util.ImageUtil;
import com.ralredor.lovebirds.widget.BaseFragment;
import com.ralredor.lovebirds.widget.photobrowse.PhotoView;

public class ImageViewerFragment extends BaseFragment {

    private Bundle arguments;

    public static ImageViewerFragment newInstance(Bundle args) {
        ImageViewerFragment fragment = new ImageViewerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once here; onCreateView runs after onCreate, so the arguments are in place when the
        // image is loaded.
        arguments = getArguments();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.image_viewer_page, container, false);
        PhotoView imageView = (PhotoView) root.findViewById(R.id.image);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        String secretImage = arguments.getString("imageFilePath");
        String userImage = arguments.getString("userImageFilePath");
        String userIcon = arguments.getString("userIconPath");
        // Only the first non-null path is used; with neither of the first two keys set, the icon
        // branch is taken whatever userIconPath holds.
        if (secretImage != null) {
            ImageManager.getInstance().loadSecretImage(secretImage, imageView);
        } else if (userImage != null) {
            ImageManager.getInstance().loadRoundedImage(userImage, imageView);
        } else {
            if (arguments.getBoolean("userIconFlag")) {
                // toAbsoluteUrl turns the stored icon value into a full address before it is
                // loaded without changes.
                ImageManager.getInstance().loadUnmodified(ImageUtil.toAbsoluteUrl(userIcon), imageView);
            } else {
                ImageManager.getInstance().loadAssetImage(userIcon, imageView);
            }
        }
        return root;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
