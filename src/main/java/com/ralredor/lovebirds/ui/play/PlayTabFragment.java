/*
 * Shows a grid of play items and launches the chosen one directly only while ClientUtils reports
 * device status 3. Positions 0 and 1 start VideoPlayerActivity with a "type" extra of 0 or 1,
 * positions 2 to 7 build a tab through PlayItemFactory and hand it to the PlayTabListener, and any
 * later position opens MyMachineActivity for a result. For positions 0 to 7 under any other
 * status, showPlayDialog opens a prompt whose right button runs the same launch for that position
 * after dismissing.
 */
package com.ralredor.lovebirds.ui.play;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.sdk.ClientUtils;
import com.ralredor.lovebirds.ui.chat.PlayGridAdapter;
import com.ralredor.lovebirds.ui.play.videoplayer.VideoPlayerActivity;
import com.ralredor.lovebirds.ui.shop.ShopActivity;
import com.ralredor.lovebirds.util.Logger;
import com.ralredor.lovebirds.widget.BaseActivity;
import com.ralredor.lovebirds.widget.BaseFragment;

public class PlayTabFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Set false in onCreate and true once setupAdapter has attached the adapter, so the grid is
     * set up at most once per fragment creation.
     */
    private boolean adapterReady;
    private View rootView;
    private PlayCallback playCallback;
    private GridView gridView;
    /**
     * Must be set through setListener before positions 2 to 7 are chosen, since both the grid
     * click and the dialog call it without a null check.
     */
    private PlayTabListener listener;
    /**
     * Captured in onCreate; showPlayDialog does nothing while it is null.
     */
    private BaseActivity activity;

    public void setListener(PlayTabListener listener) {
        this.listener = listener;
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapterReady = false;
        // The host must be a BaseActivity, which supplies showDialog; any other activity makes
        // this cast throw.
        activity = (BaseActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Logger.log("PlayView makeView---------");
        rootView = inflater.inflate(R.layout.single_chat_playtab, container, false);
        gridView  = (GridView)rootView.findViewById(R.id.playGridView);
        setupAdapter();
        return rootView;
    }

    public void setupAdapter() {
        if(!adapterReady){
            Logger.log("PlayView make PlayIconAdapter---------");
            // A selector of color 0 is fully transparent, hiding the default pressed highlight on
            // grid cells.
            gridView.setSelector(new ColorDrawable(0));
            PlayGridAdapter gridAdapter = new PlayGridAdapter(getActivity());
            gridAdapter.setImageDir("single_play");
            gridView.setAdapter(gridAdapter);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Status is read on each click, so the same position launches directly or
                    // shows the dialog depending on the device state at that moment.
                    int status = ClientUtils.getInstance().getDeviceStatus();
                    switch (position) {
                        case 0:
                            if (status == 3) {
                                Intent leftIntent = new Intent(getActivity(), VideoPlayerActivity.class);
                                leftIntent.putExtra("type", 0);
                                startActivity(leftIntent);
                            } else {
                                showPlayDialog(position);
                            }
                            break;
                        case 1:
                            if (status == 3) {
                                Intent rightIntent = new Intent(getActivity(), VideoPlayerActivity.class);
                                rightIntent.putExtra("type", 1);
                                startActivity(rightIntent);
                            } else {
                                showPlayDialog(position);
                            }
                            break;
                        // These six positions share one path: PlayItemFactory builds the tab for
                        // the position and the listener receives it together with the position.
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                            if(status == 3){
                                listener.onTabSelected(PlayItemFactory.create(position, playCallback), position);
                            }else{
                                showPlayDialog(position);
                            }
                            break;
                        // Positions beyond 7 open MyMachineActivity with needBack set to 1, and
                        // 1231 identifies the returned result.
                        default:
                            Intent buyIntent = new Intent(getContext(), MyMachineActivity.class);
                            buyIntent.putExtra("needBack", 1);
                            startActivityForResult(buyIntent, 1231);
                            break;
                    }

                }
            });
            adapterReady = true;
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.play_layout_warn_buy_btn:
                Intent intent = new Intent(getActivity(), ShopActivity.class);
                getActivity().startActivity(intent);
                break;
            default:
                break;
        }

    }

    /**
     * type is the grid position, 0 to 7, and picks what the right button launches.
     */
    private void showPlayDialog(final int type) {
        if(activity != null) {
            final Dialog dialog = activity.showDialog(R.drawable.popup_free,
                    getString(R.string.single_play_dialog_title), getString(R.string.single_play_dialog_content),
                    getString(android.R.string.cancel), getString(R.string.device_dialog_mid),
                    getString(R.string.single_play_dialog_btn_right));
            dialog.findViewById(R.id.btnLeft).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // With the middle button hidden, the left button and the close icon only dismiss.
            dialog.findViewById(R.id.btnMid).setVisibility(View.GONE);

            TextView btn = (TextView) dialog.findViewById(R.id.btnRight);
            btn.setTextColor(Color.WHITE);
            dialog.findViewById(R.id.btnRight).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Dismisses before launching; positions other than 0 and 1 go to
                    // PlayItemFactory, matching the status-3 path of the grid.
                    switch (type) {
                        case 0:
                            Intent leftIntent = new Intent(getActivity(), VideoPlayerActivity.class);
                            leftIntent.putExtra("type", 0);
                            startActivity(leftIntent);
                            break;
                        case 1:
                            Intent rightIntent = new Intent(getActivity(), VideoPlayerActivity.class);
                            rightIntent.putExtra("type", 1);
                            startActivity(rightIntent);
                            break;
                        default:
                            listener.onTabSelected(PlayItemFactory.create(type, playCallback), type);
                            break;
                    }
                }

            });
        }

    }
}
