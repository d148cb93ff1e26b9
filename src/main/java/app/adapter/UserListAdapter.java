/*
 * Shows a searchable list of users in a RecyclerView. Each row can send a forgot-password request
 * for its user or open the credit/debit screen with the user's name. items is the caller's list
 * and is what the RecyclerView shows; filter clears it and refills it in place from originalItems,
 * the full set. sendForgotPassword shows a progress dialog and sends the request with this adapter
 * as the callback. onResult hides the dialog, then either appends a page of users from
 * ComponentRegistry.entryList and sets AppConstants.LOAD_MORE, or shows an alert chosen by the
 * result code.
 */
package app.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.api.SendRequest;

import com.syvador.R;
import com.syvador.activity.CreditAndDebitActivity;

import app.payment.UpiTransaction;

import app.session.AppSessionStore;

import app.listener.EventListener;
import app.listener.ResponseListener;

import cn.pedant.SweetAlert.SweetAlertDialog;

import config.AppConstants;
import config.NetworkUtil;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.util.ComponentRegistry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Acts as both the RecyclerView adapter and the ResponseListener for the requests its rows start.
 */
public class UserListAdapter extends RecyclerView.Adapter<UserListAdapter.UserHolder> implements ResponseListener{
	public static final String TAG = UserListAdapter.class.getSimpleName();
    public final Context context;
    public List<UpiTransaction> items;
    public List<UpiTransaction> originalItems,copyItems;
    public int position = 0;
    /**
     * Session settings read at bind and tap time: the separate DMR balance flag, the add flag and
     * the is-username flag, each compared as text.
     */
    public AppSessionStore prefs;
    public ResponseListener callback;
    /**
     * Non-cancellable, so once shown it stays until onResult hides it.
     */
    public ProgressDialog progressDialog;
    public LayoutInflater inflater;


    public UserListAdapter(Context context, List<UpiTransaction> users, EventListener eventListener){
        this.context = context;
        // The caller's list itself is kept, so the clear and refill in filter also change the
        // caller's list.
        this.items = users;
        // The adapter is its own callback, so results from sendForgotPassword come back to onResult.
        this.callback = this;
        prefs = new AppSessionStore(context);
        progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
        this.inflater = (LayoutInflater) context
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // The first snapshot of the list is the source that filter searches; rows added later by
        // onResult go into it too, so clearing the search keeps them.
        this.originalItems = new ArrayList<>();
        this.originalItems.addAll(items);

        copyItems = new ArrayList<>();
        copyItems.addAll(items);

    }



    // Filters the shown items by the given text
    public void filter(String charText) {
        try {
            // Lower-cased with the device locale, as each field is below, so matching ignores
            // case. A null argument throws here, before the list is touched, and is only logged.
            charText = charText.toLowerCase(Locale.getDefault());

            // Cleared in place rather than replaced, so every holder of this list reference sees
            // the filtered rows.
            items.clear();
            // Empty text restores every row. Otherwise a row stays when its user name, balance or
            // name contains the text, so "ab" keeps a user name "tab7" and drops a row whose
            // fields hold no "ab".
            if (charText.length() == 0) {
                items.addAll(originalItems);
            } else {
                // A null user name, balance or name throws mid-loop. The catch then skips
                // notifyDataSetChanged, leaving items with only the rows matched so far.
                for (UpiTransaction user : originalItems) {

                    // A row is added at most once, on the first field that matches: user name,
                    // then balance, then name.
                    if (user.getUsername().toLowerCase(Locale.getDefault()).contains(charText)) {
                        items.add(user);
                    } else if (user.getBalance().toLowerCase(Locale.getDefault()).contains(charText)) {
                        items.add(user);
                    } else if (user.getName().toLowerCase(Locale.getDefault()).contains(charText)) {
                        items.add(user);
                    }
                }
            }
            notifyDataSetChanged();
        }catch (Exception e){
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }


    /**
     * Dismisses only when showing, so repeated calls do nothing.
     */
    public final void hideProgress() {
        if (progressDialog.isShowing())
            progressDialog.dismiss();
    }


    @Override
    public void onBindViewHolder(UserHolder holder, int position) {
        try {
            // The user name, name and balance are set before the flag check. A null flag throws
            // there, which leaves only the DMR view with its old value.
            if (items.size() > 0 && items != null) {
                holder.usernameView.setText(items.get(position).getUsername());
                holder.nameView.setText(items.get(position).getName());
                holder.balanceView.setText(items.get(position).getBalance());
                // The DMR balance column is shown only when the session flag is the exact string
                // "true".
                if (prefs.getSeparateDmrBalance().equals("true")){
                    holder.dmrBalanceView.setVisibility(View.VISIBLE);
                    holder.dmrBalanceView.setText(items.get(position).getDmrBalance());
                } else {
                    holder.dmrBalanceView.setVisibility(View.GONE);
                }
            }
        }catch (Exception e){
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }

    }


    @Override
    public UserHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each new holder reads the add flag once in its constructor, so a change to that flag
        // shows only in rows created afterward.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_user, parent, false);
        return new UserHolder(v);
    }


    public final void sendForgotPassword(String userName) {
        try {

            // Offline, nothing is sent and no progress dialog appears; only the network warning
            // shows.
            if (NetworkUtil.Companion.isConnected(context)) {

                // Shown before sending and dismissed at the start of onResult, so it covers the
                // whole request.
                progressDialog.setMessage(AppConstants.LOADING_MESSAGE);
                showProgress();

                Map<String, String> params = new HashMap<>();
                params.put(AppConstants.PARAM_USER_NAME, userName);
                params.put(AppConstants.PARAM_FORMAT, AppConstants.RESPONSE_FORMAT);

                // The request goes to the forgot-password URL with the user name; its answer
                // arrives in onResult.
                SendRequest.getInstance(context).sendRequest(callback,AppConstants.FORGOT_PASSWORD_URL, params);



            } else {
                new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(context.getString(R.string.oops))
                        .setContentText(context.getString(R.string.network_conn))
                        .show();
            }




        }catch (Exception e){
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }




    /**
     * Shows only when hidden, so back-to-back calls open one dialog.
     */
    public final void showProgress() {
        if (!progressDialog.isShowing())
            progressDialog.show();
    }

    @Override
    public int getItemCount() {
        // Counts items, so after filter it is the number of matching rows.
        return this.items.size();
    }



    @Override
    public void onResult(String code, String message) {

        try {

            // Dismissed first so that every branch, alerts included, runs with the dialog gone.
            hideProgress();
            if (code.equals("USER")){

                // A page smaller than AppConstants.PAGE_MIN_SIZE is dropped: nothing is appended
                // and LOAD_MORE keeps its value.
                if (ComponentRegistry.entryList.size() >= AppConstants.PAGE_MIN_SIZE) {
                    // Appended to both lists so the new rows survive a later filter reset. They
                    // are added to the shown list even while a search is active, whether or not
                    // they match it.
                    items.addAll(ComponentRegistry.entryList);
                    originalItems.addAll(ComponentRegistry.entryList);
                    // More can be loaded only after a full page: with PAGE_SIZE 50, a page of 50
                    // sets LOAD_MORE and a page of 15 clears it.
                    if (ComponentRegistry.entryList.size() == AppConstants.PAGE_SIZE){
                        AppConstants.LOAD_MORE = true;
                    } else {
                        AppConstants.LOAD_MORE = false;
                    }
                    notifyDataSetChanged();

                }
            } else if (code.equals("ELSE")){
                // ELSE stops further loading without any alert.
                AppConstants.LOAD_MORE = false;
            } else if (code.equals("SEND")){
                // SEND, FAILED and ERROR show the server's message in a success, error or warning
                // dialog; any other code shows the generic server text instead.
                new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE)
                        .setTitleText(context.getString(R.string.success))
                        .setContentText(message)
                        .show();
            } else if (code.equals("FAILED")){
                new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE)
                        .setTitleText(context.getString(R.string.oops))
                        .setContentText(message)
                        .show();
            } else if (code.equals("ERROR")) {
                new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(context.getString(R.string.oops))
                        .setContentText(message)
                        .show();
            } else {
                new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(context.getString(R.string.oops))
                        .setContentText(context.getString(R.string.server))
                        .show();
            }



        }catch (Exception e){
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }

    }



    /**
     * Non-static so it can read the adapter's items, prefs and context; it handles taps on the
     * add/reverse label and on the forgot-password layout.
     */
    public class UserHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView usernameView,nameView,balanceView,dmrBalanceView,addReverseView;
        public LinearLayout forgotLayout;

        public UserHolder(View itemView) {
            super(itemView);
            usernameView = itemView.findViewById(R.id.list_username);
            nameView = itemView.findViewById(R.id.list_name);
            balanceView = itemView.findViewById(R.id.list_balance);
            dmrBalanceView = itemView.findViewById(R.id.list_dmrbalance);
            addReverseView = itemView.findViewById(R.id.list_add_reverse);
            // Hidden only when the add flag is exactly "false"; any other value leaves the label
            // visible.
            if (prefs.getAdd().equals("false")){
                addReverseView.setVisibility(View.GONE);
            }
            forgotLayout = itemView.findViewById(R.id.liner_forgot);


            // Both listeners are this holder, and onClick tells the two apart by view id.
            itemView.findViewById(R.id.list_add_reverse).setOnClickListener(this);
            itemView.findViewById(R.id.liner_forgot).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            try {

                switch (v.getId()){
                    case R.id.liner_forgot:

                        // getAdapterPosition() gives this holder's adapter position; it is read at tap time, so it
                        // reflects the current, possibly filtered, list.
                        final String userName = items.get(getAdapterPosition()).getUsername();
                        // The minimum name length depends on the is-username flag. When it is
                        // "false" any non-empty name passes; otherwise at least 10 characters are
                        // needed, so "u100" passes only in the first case. A null flag takes the
                        // 10-character branch.
                        if (prefs.getIsUsername() != null
                                && prefs.getIsUsername().equals("false")) {
                            if (userName.length() >= 1) {
                                new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                                        .setTitleText(context.getResources().getString(R.string.are))
                                        .setContentText(context.getResources().getString(R.string.forgot_send))
                                        .setCancelText(context.getResources().getString(R.string.no))
                                        .setConfirmText(context.getResources().getString(R.string.yes))
                                        .showCancelButton(true)
                                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog dialog) {
                                                dialog.dismissWithAnimation();
                                            }
                                        })
                                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog dialog) {
                                                dialog.dismissWithAnimation();
                                                // The request is sent only on Yes; No only closes
                                                // the dialog.
                                                sendForgotPassword(userName);
                                            }
                                        })
                                        .show();
                            } else {
                                // A name that fails the length check never reaches
                                // sendForgotPassword.
                                new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                                        .setTitleText(context.getResources().getString(R.string.oops))
                                        .setContentText("User Name Not Valid!")
                                        .show();
                            }
                        } else {
                            // Same confirmation as above, reached when the flag is not "false".
                            if (userName.length() >= 10) {
                                new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                                        .setTitleText(context.getResources().getString(R.string.are))
                                        .setContentText(context.getResources().getString(R.string.forgot_send))
                                        .setCancelText(context.getResources().getString(R.string.no))
                                        .setConfirmText(context.getResources().getString(R.string.yes))
                                        .showCancelButton(true)
                                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog dialog) {
                                                dialog.dismissWithAnimation();
                                            }
                                        })
                                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog dialog) {
                                                dialog.dismissWithAnimation();
                                                sendForgotPassword(userName);
                                            }
                                        })
                                        .show();
                            } else {
                                new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                                        .setTitleText(context.getResources().getString(R.string.oops))
                                        .setContentText("User Name Not Valid!")
                                        .show();
                            }
                        }

                        break;

                    case R.id.list_add_reverse:
                        // The context is cast to Activity to start the screen and set its slide-in
                        // transition; a plain Context would make the cast throw and the tap only
                        // be logged.
                        Intent intent = new Intent(context, CreditAndDebitActivity.class);
                        // The tapped row's user name is passed to the credit/debit screen.
                        intent.putExtra(AppConstants.EXTRA_USER_NAME, items.get(getAdapterPosition()).getUsername());
                        ((Activity)context).startActivity(intent);
                        ((Activity)context).overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
                        break;

                }

            }catch (Exception e){
                // A tap on a holder with no adapter position gets -1 from getAdapterPosition, so
                // items.get throws and the tap is only logged.
                FirebaseCrashlytics.getInstance().log(TAG);
                FirebaseCrashlytics.getInstance().recordException(e);
                e.printStackTrace();
            }
        }
    }

}
