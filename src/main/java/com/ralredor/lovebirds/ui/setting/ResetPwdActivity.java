/*
 * Lets a signed-in user change their password. The toolbar's reset button reads three fields and
 * validates the new and confirmation values. It then hands the current user id, the old value
 * passed through Logger.encrypt, and the new value to ClientUtils, and shows a loading indicator.
 * Two eye buttons switch the new and confirmation fields between masked and plain text, and each
 * button tracks its state in its own flag.
 */
package com.ralredor.lovebirds.ui.setting;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.base.LBAppliction;
import com.ralredor.lovebirds.notifyservice.NotifyHelper;
import com.ralredor.lovebirds.sdk.ClientUtils;
import com.ralredor.lovebirds.util.EventMessage;
import com.ralredor.lovebirds.util.Logger;
import com.ralredor.lovebirds.util.ToastUtils;
import com.ralredor.lovebirds.widget.BaseActivity;

public class ResetPwdActivity extends BaseActivity {
    private ImageButton newPwdSwitch;
    private ImageButton confirmPwdSwitch;
    /**
     * True while the field shows plain text. The switch icon and the input type are changed
     * together with it, and it starts false to match the masked type set in onCreate.
     */
    private boolean newPwdVisible = false;
    private boolean confirmPwdVisible = false;
    
    private EditText oldPwdEt;
    private EditText newPwdEt;
    private EditText confirmPwdEt;
    
    private Button resetBtn;
    /**
     * Holds the new password of the last request sent; it is written just before the ClientUtils
     * call.
     */
    private String newPassword;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reset_passwd_page);
        
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.titlebar_icon_return_gray);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            
            // The reset button is looked up inside the toolbar, so it and its listener exist only
            // when the layout provides a toolbar.
            resetBtn = (Button) toolbar.findViewById(R.id.reset_password_btn);
            resetBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The old password sent with the request is the one typed in the old-password field,
					// hashed as the stored password is.
					String oldPwd = Logger.encrypt(oldPwdEt.getText().toString());
					String newPwd = newPwdEt.getText().toString();
					String confirmPwd = confirmPwdEt.getText().toString();
					// validatePassword looks only at the new and confirmation values, so whatever
					// is in the old field, even empty, is passed to ClientUtils after
					// Logger.encrypt.
					if(validatePassword(oldPwd, newPwd, confirmPwd)){
						newPassword = newPwd;
						ClientUtils.getInstance().resetPassword(NotifyHelper.getInstance().getUserInfo().userId, oldPwd, newPassword);
						showLoading("");
					}
				}
			});
        }
        
        oldPwdEt = (EditText)findViewById(R.id.old_passwd_text);
        newPwdEt = (EditText)findViewById(R.id.new_passwd_text);
        confirmPwdEt = (EditText)findViewById(R.id.confirm_passwd_text);
        // All three fields start masked. TYPE_CLASS_TEXT combined with the password variation
        // hides the typed characters.
        oldPwdEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        newPwdEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        confirmPwdEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        
        newPwdSwitch = (ImageButton) findViewById(R.id.pwd_switch);
        newPwdSwitch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//如果当前为明文，切换到密文；反之亦然
				if(newPwdVisible){
					newPwdEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
					newPwdVisible = false;
					newPwdSwitch.setImageResource(R.drawable.pwd_close);
					// Changing the input type can move the cursor, so it is put back at the end of
					// the current text.
					newPwdEt.setSelection(newPwdEt.getText().length());
				}else{
					newPwdEt.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
					newPwdVisible = true;
					newPwdSwitch.setImageResource(R.drawable.pwd_open);
					newPwdEt.setSelection(newPwdEt.getText().length());
				}
			}
		});
        
        confirmPwdSwitch = (ImageButton) findViewById(R.id.pwdagain_switch);
        confirmPwdSwitch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//如果当前为明文，切换到密文；反之亦然
				if(confirmPwdVisible){
					confirmPwdEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
					confirmPwdVisible = false;
					confirmPwdSwitch.setImageResource(R.drawable.pwd_close);
					confirmPwdEt.setSelection(confirmPwdEt.getText().length());
				}else{
					confirmPwdEt.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
					confirmPwdVisible = true;
					confirmPwdSwitch.setImageResource(R.drawable.pwd_open);
					confirmPwdEt.setSelection(confirmPwdEt.getText().length());
				}
			}
		});
    }

	@Override
	public void onEvent(EventMessage event){
		
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				// Up closes this screen directly instead of navigating to a declared parent.
				finish();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}
	
	/**
	 * Checks run in order and stop at the first failure, each showing its own toast: empty, under
	 * 6 bytes, over 15 bytes, then a mismatch with the confirmation. Lengths come from getBytes in
	 * the default charset, so a non-ASCII character can count as several bytes. For example,
	 * "abc12" is 5 bytes and fails as too short, while "abc123" passes the length checks and must
	 * then equal confirmPwd exactly.
	 */
	private boolean validatePassword(String oldPwd, String newPwd, String confirmPwd){
		if(newPwd.isEmpty()){
			ToastUtils.showResource(this, R.string.emptypsw);
			return false;
		}
		else if (newPwd.getBytes().length < 6) {
			ToastUtils.show(this, getString(R.string.psw_too_short, "6"));
			return false;
		}
		else if (newPwd.getBytes().length > 15) {
			ToastUtils.show(this, getString(R.string.psw_too_long, "15"));
			return false;
		}
		else if(!newPwd.equals(confirmPwd)){
			ToastUtils.show(this, getString(R.string.psw_not_persistent, "15"));
			return false;
		}
		return true;
	}
}
