/*
 * Filters the shared provider list down to the enabled providers of the type given in the intent
 * and shows each with its name and icon. A tap starts the recharge screen with the provider's
 * type, code, icon and name as extras. The list is built once in onCreate, and the adapter and the
 * click handler both index the same operators list by position.
 */
package com.syvador.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.syvador.R;

import java.util.ArrayList;
import java.util.List;

import app.payment.FormRecord;
import app.session.AppSessionStore;
import app.util.ComponentRegistry;
import app.util.ImageLoader;
import config.AppConstants;

/**
 * The enabled providers of one service type (EXTRA_TYPE) from the stored provider list. A tap opens
 * the recharge screen for the provider: DthActivity for DTH, PrepaidActivity (which also fetches and
 * pays bills) for every other type.
 */
public class OperatorsActivity extends BackActivity implements AdapterView.OnItemClickListener {

    public AppSessionStore session;
    public List<FormRecord> operators = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp(R.layout.activity_operators, getIntent().getStringExtra(AppConstants.EXTRA_TITLE), false);
        session = new AppSessionStore(getApplicationContext());
        // A null categoryList leaves the list empty.
        if (ComponentRegistry.categoryList != null) {
            for (FormRecord record : ComponentRegistry.categoryList) {
                // The type extra is read again for each record. A record matches only on an equal
                // type and an isEnabled of exactly "true".
                if (record.getProviderType().equals(getIntent().getStringExtra(AppConstants.EXTRA_TYPE)) && record.getIsEnabled().equals("true")) {
                    operators.add(record);
                }
            }
        }
        ListView list = (ListView) findViewById(R.id.operators);
        // ArrayAdapter inflates list_operator and fills operator_name; getView then adds the icon.
        list.setAdapter(new ArrayAdapter<FormRecord>(this, R.layout.list_operator, R.id.operator_name, operators) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                ImageView icon = (ImageView) view.findViewById(R.id.operator_icon);
                // The type's local icon is set on every call, so a recycled row does not keep the
                // image from an earlier position. The provider's own icon is then passed to
                // ImageLoader.display.
                icon.setImageResource(session.getProviderIcon(operators.get(position).getProviderType()));
                ImageLoader.display(icon, operators.get(position).getProviderIcon(), null);
                ((TextView) view.findViewById(R.id.operator_name)).setText(operators.get(position).getProviderName());
                return view;
            }
        });
        list.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes operators, the same list the adapter shows.
        FormRecord record = operators.get(position);
        // Only TYPE_DTH goes to DthActivity; every other type goes to PrepaidActivity.
        Intent intent = new Intent(this, record.getProviderType().equals(AppConstants.TYPE_DTH) ? DthActivity.class : PrepaidActivity.class);
        intent.putExtra(AppConstants.EXTRA_TYPE, record.getProviderType());
        intent.putExtra(AppConstants.EXTRA_CODE, record.getProviderCode());
        intent.putExtra(AppConstants.EXTRA_ICON, record.getProviderIcon());
        intent.putExtra(AppConstants.EXTRA_NAME, record.getProviderName());
        startActivity(intent);
        overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
    }
}
