/*
 * Builds a pay or bill-fetch form from the record in ComponentRegistry.categoryList whose provider
 * code matches the EXTRA_CODE extra. onCreate fills the number and amount boxes from that record
 * and the intent, then addFields adds the extra inputs. The fetch and pay buttons validate in
 * order and call send, which posts BillRequest or RechargeRequest with nearly the same parameters.
 * The bill answer reaches onResult, which reads ComponentRegistry.taskQueue and recordAdapters,
 * and the payment answer reaches onRechargeResult with its record; both dismiss the progress
 * dialog that send showed. fieldLabels, fieldMandatory, fieldViews and fieldOptions share one
 * index, 0 to 9 for fields 1 to 10.
 */
package com.syvador.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.syvador.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.api.BillRequest;
import app.api.RechargeRequest;
import app.listener.ResponseListener;
import app.payment.BillDetails;
import app.payment.FormRecord;
import app.payment.NamePair;
import app.payment.NoteRecord;
import app.session.AppSessionStore;
import app.util.ComponentRegistry;
import app.util.ImageLoader;
import cn.pedant.SweetAlert.SweetAlertDialog;
import config.AppConstants;
import config.NetworkUtil;
import listener.RechargeListener;
import payment.FieldOption;

/**
 * Recharges, or pays the bill of, one provider of the stored provider list (EXTRA_CODE; the
 * operators list opens it, and a transaction's repeat, which also sends the number and amount).
 * Number, amount and the extra fields follow the provider's record, and where the record enables it
 * the fetched bill fills the amount. The result refreshes the home balance through the handler slot.
 */
public class PrepaidActivity extends BackActivity implements View.OnClickListener, ResponseListener, RechargeListener {

    public AppSessionStore session;
    public ProgressDialog progressDialog;
    public FormRecord provider;
    public EditText numberInput, amountInput;
    public TextView errorInputNumber, errorInputAmount, billView;
    // The extra fields 1 to 10: label, mandatory flag, the view shown (null when hidden), dropdown options.
    public String[] fieldLabels;
    public boolean[] fieldMandatory;
    /**
     * send and validateFields test these entries for null or for their type before reading them,
     * so a hidden field is skipped by both.
     */
    public View[] fieldViews = new View[10];
    /**
     * addFields adds one list per field, hidden or not, so get(i) holds field i+1's options in the
     * same order its dropdown shows their names.
     */
    public List<List<FieldOption>> fieldOptions = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp(R.layout.activity_prepaid, getIntent().getStringExtra(AppConstants.EXTRA_NAME), false);
        session = new AppSessionStore(getApplicationContext());
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        // The loop does not stop at a match, so if two records share the EXTRA_CODE value the last
        // one is used.
        for (FormRecord record : ComponentRegistry.categoryList) {
            if (record.getProviderCode().equals(getIntent().getStringExtra(AppConstants.EXTRA_CODE))) {
                provider = record;
            }
        }
        ImageView icon = (ImageView) findViewById(R.id.provider_icon);
        // The type's stored icon is set first, so the view has an image before ImageLoader handles
        // the EXTRA_ICON one.
        icon.setImageResource(session.getProviderIcon(provider.getProviderType()));
        ImageLoader.display(icon, getIntent().getStringExtra(AppConstants.EXTRA_ICON), null);
        numberInput = (EditText) findViewById(R.id.input_number);
        numberInput.setHint(provider.getMnLabel());
        // Only the data type "number" switches to a numeric keyboard; any other value keeps the
        // layout's input type.
        if (provider.getMnDataType().equals("number")) {
            numberInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        // The EXTRA_PROVIDER_CODE and EXTRA_ACCOUNT_NUMBER extras prefill the number box and, two
        // steps down, the amount box.
        numberInput.setText(getIntent().getStringExtra(AppConstants.EXTRA_PROVIDER_CODE));
        errorInputNumber = (TextView) findViewById(R.id.errorinputnumber);
        amountInput = (EditText) findViewById(R.id.input_amount);
        amountInput.setHint(provider.getAmountLabel());
        amountInput.setText(getIntent().getStringExtra(AppConstants.EXTRA_ACCOUNT_NUMBER));
        // This runs after the amount prefill, so a fixed price replaces any amount passed in, and
        // disabling the box keeps the user from changing it.
        if (provider.getIsFixedPrice().equals("true")) {
            amountInput.setText(provider.getPrice());
            amountInput.setEnabled(false);
        }
        errorInputAmount = (TextView) findViewById(R.id.errorinputamount);
        ((TextView) findViewById(R.id.note)).setText(provider.getNote());
        billView = (TextView) findViewById(R.id.bill);
        addFields();
        findViewById(R.id.fetch_bill).setVisibility(provider.getEnableFetchBill() ? View.VISIBLE : View.GONE);
        findViewById(R.id.fetch_bill).setOnClickListener(this);
        findViewById(R.id.pay).setOnClickListener(this);
    }

    /**
     * A label and a dropdown of the provider's options, or a text box, for each field the record shows.
     */
    public final void addFields() {
        // Every array below is built in field order, so index i means field i+1 in all of them;
        // fieldLabels and fieldMandatory are kept in fields because validateFields reads them
        // later.
        FormRecord p = provider;
        String[] shows = {p.getShowField1(), p.getShowField2(), p.getShowField3(), p.getShowField4(),
                p.getShowField5(), p.getShowField6(), p.getShowField7(), p.getShowField8(), p.getShowField9(),
                p.getShowField10()};
        String[] types = {p.getField1Type(), p.getField2Type(), p.getField3Type(), p.getField4Type(),
                p.getField5Type(), p.getField6Type(), p.getField7Type(), p.getField8Type(), p.getField9Type(),
                p.getField10Type()};
        fieldLabels = new String[]{p.getField1Label(), p.getField2Label(), p.getField3Label(), p.getField4Label(),
                p.getField5Label(), p.getField6Label(), p.getField7Label(), p.getField8Label(), p.getField9Label(),
                p.getField10Label()};
        fieldMandatory = new boolean[]{p.getField1IsMandatory(), p.getField2IsMandatory(),
                p.getField3IsMandatory(), p.getField4IsMandatory(), p.getField5IsMandatory(),
                p.getField6IsMandatory(), p.getField7IsMandatory(), p.getField8IsMandatory(),
                p.getField9IsMandatory(), p.getField10IsMandatory()};
        List<?>[] options = {ComponentRegistry.field1Options, ComponentRegistry.field2Options, ComponentRegistry.field3Options,
                ComponentRegistry.field4Options, ComponentRegistry.field5Options, ComponentRegistry.field6Options,
                ComponentRegistry.field7Options, ComponentRegistry.field8Options, ComponentRegistry.field9Options,
                ComponentRegistry.field10Options};
        LinearLayout fields = (LinearLayout) findViewById(R.id.fields);
        // Options are filtered for all ten fields, even hidden ones, so after the single call from
        // onCreate fieldOptions has one entry per index.
        for (int i = 0; i < 10; i++) {
            List<FieldOption> providerOptions = new ArrayList<>();
            List<String> names = new ArrayList<>();
            // Each registry list holds options for many providers; only those matching this
            // record's provider code are kept, and names and providerOptions grow in step so one
            // spinner position indexes both.
            for (Object option : options[i]) {
                if (((FieldOption) option).getProviderCode().equals(p.getProviderCode())) {
                    providerOptions.add((FieldOption) option);
                    names.add(((FieldOption) option).getName());
                }
            }
            fieldOptions.add(providerOptions);
            // Only the string "true" shows a field; any other value leaves fieldViews[i] null.
            if (shows[i].equals("true")) {
                TextView label = new TextView(this);
                label.setText(fieldLabels[i]);
                fields.addView(label);
                if (types[i].equals("dropdown")) {
                    Spinner spinner = new Spinner(this);
                    spinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, names));
                    fieldViews[i] = spinner;
                } else {
                    fieldViews[i] = new EditText(this);
                }
                fields.addView(fieldViews[i]);
            }
        }
    }

    /**
     * A spinner yields the value of the selected option, looked up by its position in
     * fieldOptions; a text box yields its trimmed text. Call it only for a shown field, since
     * fieldViews[i] is null otherwise.
     */
    public final String fieldValue(int i) {
        if (fieldViews[i] instanceof Spinner) {
            return fieldOptions.get(i).get(((Spinner) fieldViews[i]).getSelectedItemPosition()).getValue();
        }
        return ((EditText) fieldViews[i]).getText().toString().trim();
    }

    @Override
    public void onClick(View view) {
        try {
            // The && chains stop at the first failed check, so only one error is marked at a time;
            // fetching the bill does not check the amount, which the bill answer may fill in.
            if (view.getId() == R.id.fetch_bill && validateNumber() && validateFields()) {
                send(false);
            } else if (view.getId() == R.id.pay && validateNumber() && validateFields() && validateAmount()) {
                send(true);
            }
        } catch (Exception e) {
            log(e);
        }
    }

    /**
     * Pays with RechargeRequest, or fetches the bill with BillRequest: provider, number and the shown fields.
     */
    public final void send(boolean pay) {
        // With no connection the progress dialog is never shown, so neither answer handler has one
        // to dismiss.
        if (NetworkUtil.Companion.isConnected(getApplicationContext())) {
            progressDialog.setMessage(getString(R.string.please_wait));
            progressDialog.show();
            Map<String, String> params = new HashMap<>();
            params.put(AppConstants.PARAM_API_TOKEN, session.getApiToken());
            params.put(AppConstants.PARAM_PROVIDER_CODE, provider.getProviderCode());
            params.put(AppConstants.PARAM_NUMBER, numberInput.getText().toString().trim());
            // Only shown fields are sent, each under PARAM_FIELD followed by its number counted
            // from 1, so index 2 goes under PARAM_FIELD + "3".
            for (int i = 0; i < 10; i++) {
                if (fieldViews[i] != null) {
                    params.put(AppConstants.PARAM_FIELD + (i + 1), fieldValue(i));
                }
            }
            params.put(AppConstants.PARAM_SOURCE, AppConstants.SOURCE_APP);
            if (pay) {
                // The amount is added only when paying; the bill fetch sends the same parameters
                // without it.
                params.put(AppConstants.AMOUNT_KEY, amountInput.getText().toString().trim());
                RechargeRequest.getInstance(getApplicationContext()).sendRequest(this, AppConstants.RECHARGE_URL, params);
            } else {
                BillRequest.getInstance(getApplicationContext()).send(this, AppConstants.FETCH_BILL_URL, params);
            }
        } else {
            new SweetAlertDialog(this, 3).setTitleText(getString(R.string.oops)).setContentText(getString(R.string.network_conn)).show();
        }
    }

    /**
     * The bill fetch's answer: the bill fills the amount, fixed when it takes no part payment, and its details
     * show; otherwise the reason.
     */
    @Override
    public void onResult(String code, String message) {
        try {
            progressDialog.dismiss();
            // Success needs both the BILL code and the message "true"; the bill is then the first
            // entry of ComponentRegistry.taskQueue.
            if (code.equals("BILL") && message.equals("true")) {
                BillDetails bill = ComponentRegistry.taskQueue.get(0);
                amountInput.setText(bill.getBillAmount());
                amountInput.setEnabled(bill.getAcceptPartPay().equals("true"));
                StringBuilder details = new StringBuilder(getString(R.string.bill_details, bill.getCustomerName(),
                        bill.getBillNumber(), bill.getBillDate(), bill.getDueDate()));
                // Each name and value pair in ComponentRegistry.recordAdapters adds one "name:
                // value" line under the formatted bill details.
                for (NamePair pair : ComponentRegistry.recordAdapters) {
                    details.append("\n").append(pair.getName()).append(": ").append(pair.getValue());
                }
                billView.setText(details);
                billView.setVisibility(View.VISIBLE);
            } else if (code.equals("BILL") && ComponentRegistry.taskQueue != null && ComponentRegistry.taskQueue.size() > 0) {
                new SweetAlertDialog(this, 3).setTitleText(getString(R.string.oops)).setContentText(ComponentRegistry.taskQueue.get(0).getStatusMessage()).show();
            } else {
                // In every remaining case the message itself is shown only for the ERROR code, and
                // the generic server text otherwise.
                new SweetAlertDialog(this, 3).setTitleText(getString(R.string.oops)).setContentText(code.equals("ERROR") ? message : getString(R.string.server)).show();
            }
        } catch (Exception e) {
            log(e);
        }
    }

    /**
     * The recharge's answer: the new balance is stored for the home screen, which RechargeRequest then
     * tells; the status and remark show.
     */
    @Override
    public void onRechargeResult(String code, String message, NoteRecord record) {
        try {
            progressDialog.dismiss();
            // record is read only for the RECHARGE code; any other code shows its message in an
            // alert.
            if (code.equals("RECHARGE")) {
                session.setUserBalance(record.getBalance());
                // Success and failure statuses each get their own dialog type and any other status
                // a third, with the status text itself as the title.
                int type = record.getStatus().equals(AppConstants.STATUS_SUCCESS) ? 2 : record.getStatus().equals(AppConstants.STATUS_FAILED) ? 1 : 3;
                new SweetAlertDialog(this, type).setTitleText(record.getStatus()).setContentText(message).show();
            } else {
                new SweetAlertDialog(this, 3).setTitleText(getString(R.string.oops)).setContentText(message).show();
            }
        } catch (Exception e) {
            log(e);
        }
    }

    public final boolean validateNumber() {
        int length = numberInput.getText().toString().trim().length();
        // The bounds are inclusive and count trimmed characters: with min and max both 10, "98765"
        // has length 5 and fails, while a ten-digit number passes.
        if (length < provider.getMnLengthMin() || length > provider.getMnLengthMax()) {
            errorInputNumber.setText(getString(R.string.err_msg_valid, provider.getMnLabel()));
            errorInputNumber.setVisibility(View.VISIBLE);
            numberInput.requestFocus();
            return false;
        }
        errorInputNumber.setVisibility(View.GONE);
        return true;
    }

    public final boolean validateFields() {
        for (int i = 0; i < 10; i++) {
            // Only mandatory text boxes are checked; dropdowns and hidden fields (null fails
            // instanceof) pass this test, and the first empty box gets the error and the focus.
            if (fieldMandatory[i] && fieldViews[i] instanceof EditText && fieldValue(i).length() < 1) {
                ((EditText) fieldViews[i]).setError(getString(R.string.err_msg_valid, fieldLabels[i]));
                fieldViews[i].requestFocus();
                return false;
            }
        }
        return true;
    }

    public final boolean validateAmount() {
        try {
            // A fixed price skips the range check, since && binds tighter than ||, but the text
            // must still parse; with min 10 and max 500, both "5" and "abc" end in the range
            // message.
            double amount = Double.parseDouble(amountInput.getText().toString().trim());
            if (provider.getIsFixedPrice().equals("true") || amount >= provider.getMinAmount() && amount <= provider.getMaxAmount()) {
                errorInputAmount.setVisibility(View.GONE);
                return true;
            }
        } catch (NumberFormatException e) {
            // Not a number: the same message as an amount out of range.
        }
        errorInputAmount.setText(getString(R.string.err_msg_amount_range, provider.getMinAmount(), provider.getMaxAmount()));
        errorInputAmount.setVisibility(View.VISIBLE);
        amountInput.requestFocus();
        return false;
    }
}
