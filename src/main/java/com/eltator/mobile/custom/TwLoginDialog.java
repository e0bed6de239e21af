/*
 * Login dialog built entirely in code: account and password fields plus six buttons, all routed
 * through one onClick. Password login and register need both fields, guest login needs neither,
 * and Facebook or Google first set the create-account flag. The dialog is shown under the tag
 * twLoginDialog and closed by TwLoginControl when a login succeeds.
 */
package com.eltator.mobile.custom;

import android.app.*;
import android.os.Bundle;
import android.text.*;
import android.view.*;
import android.widget.*;

import com.eltator.mobile.*;
import com.eltator.mobile.haiwai.*;
import com.eltator.mobile.net.status.TwBaseInfo;
import com.eltator.mobile.statistics.util.ToastUtils;
import com.eltator.mobile.utils.UtilCom;

/** A button's tag is its string's name. */
public class TwLoginDialog extends DialogFragment implements View.OnClickListener {
	private EditText account, password;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Activity activity = getActivity();
		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(account = new EditText(activity));
		layout.addView(password = new EditText(activity));
		account.setHint(UtilCom.getIdByName(activity, "string", "tw_account"));
		password.setHint(UtilCom.getIdByName(activity, "string", "tw_password"));
		// TYPE_CLASS_TEXT must be combined with the password variation for the masking to apply.
		password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		for (String name : new String[]{"tw_login", "tw_register", "tw_guest", "tw_facebook", "tw_google", "tw_forget"}) {
			Button button = new Button(activity);
			button.setText(UtilCom.getIdByName(activity, "string", name));
			button.setTag(name);
			button.setOnClickListener(this);
			layout.addView(button);
		}
		return layout;
	}

	@Override
	public void onClick(View v) {
		Activity activity = getActivity();
		// The account is trimmed but the password is kept exactly as typed, so spaces count.
		String tag = (String) v.getTag(), name = account.getText().toString().trim(), pwd = password.getText().toString();
		// Only login and register check for empty input. For example, a blank account with a
		// password still shows tw_input_empty.
		if ((tag.equals("tw_login") || tag.equals("tw_register")) && (TextUtils.isEmpty(name) || TextUtils.isEmpty(pwd))) {
			ToastUtils.toastShow(activity, activity.getString(UtilCom.getIdByName(activity, "string", "tw_input_empty")));
		} else if (tag.equals("tw_login")) {
			TwControlCenter.getInstance().userAutologin(activity, name, pwd, false);
		} else if (tag.equals("tw_register")) {
			TwControlCenter.getInstance().userRegister(activity, name, pwd);
		} else if (tag.equals("tw_guest")) {
			TwControlCenter.getInstance().fastRegister();
		} else if (tag.equals("tw_forget")) {
			TwPlatform.getInstance().twEnterForgetPwdCenter(activity);
		} else {
			// Only the Facebook and Google buttons reach this branch; thirdLogin sends this flag.
			TwBaseInfo.createAccount = "1";
			if (tag.equals("tw_facebook")) {
				FaceBookControl.getInstance().loginFacebook(false);
			} else {
				// Resetting the count gives the Google flow its single retry again.
				GooglePlayControl.getInstance().loginCount = 0;
				TwPlatform.getInstance().googlelogin(false);
			}
		}
	}
}
