/*
 * Base class for the game tabs: it holds the tab listener and the host callback. Its shared click
 * handler turns a close click into zeroed note and device commands, followed by a return to the
 * tab list.
 */
package com.ralredor.lovebirds.ui.play;

import android.view.View;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.sdk.ClientUtils;
import com.ralredor.lovebirds.util.EventMessage;
import com.ralredor.lovebirds.widget.BaseFragment;

public abstract class PlayTab extends BaseFragment implements View.OnClickListener{
    protected PlayTabListener listener;
    protected PlayCallback host;

    public void setListener(PlayTabListener listener){
        this.listener = listener;
    }

    @Override
    public void onEvent(EventMessage event){
        
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.playClose:
                // Without a host nothing is sent. The second ctrlDev argument runs over 0, 1 and
                // 2, with zero for every other argument.
                if(host != null) {
                    host.onNote(0, 0, 0, 0);
                    ClientUtils.getInstance().ctrlDev(0, 0, 0, 0);
                    ClientUtils.getInstance().ctrlDev(0, 1, 0, 0);
                    ClientUtils.getInstance().ctrlDev(0, 2, 0, 0);
                    host.onSoundChanged(true);
                }
                // PlayGamesActivity hosts its game without a tab list, so no listener is set.
                if (listener != null) {
                    listener.onTabReset();
                }
                break;
            default:
                break;
        }
    }
}
