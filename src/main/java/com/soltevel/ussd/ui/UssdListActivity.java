/*
 * Lists the stored codes with their replies, adds a typed code, and dials a row when it is tapped,
 * through the shared executor. The adapter is reloaded from the repository on every resume. That
 * is how a reply saved while the phone app was in front appears on return. Each row is a
 * data-binding layout, and a recycled row reuses the binding kept on its view.
 */
package com.soltevel.ussd.ui;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.soltevel.ussd.R;
import com.soltevel.ussd.UssdApplication;
import com.soltevel.ussd.data.UssdRepository;
import com.soltevel.ussd.databinding.UssdListItemBinding;
import com.soltevel.ussd.domain.Ussd;
import com.soltevel.ussd.utils.Strings;

import java.util.List;

public class UssdListActivity extends Activity implements UssdViewModel {

    private UssdRepository repository;
    private ArrayAdapter<Ussd> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ussd_list);
        UssdApplication application = (UssdApplication) getApplication();
        repository = application.getRepository();
        adapter = new ArrayAdapter<Ussd>(this, R.layout.ussd_list_item) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A new row is inflated and bound with no DataBindingComponent. A recycled row
                // gets back the binding stored on its root view.
                UssdListItemBinding binding = convertView == null
                        ? UssdListItemBinding.bind(getLayoutInflater().inflate(R.layout.ussd_list_item, parent, false), null)
                        : DataBindingUtil.getBinding(convertView);
                binding.setUssd(getItem(position));
                // Pushes the bound values into the views now rather than on the next frame, so the
                // returned row is already correct.
                binding.executePendingBindings();
                return binding.getRoot();
            }
        };
        ListView list = findViewById(R.id.list);
        list.setAdapter(adapter);
        // Passes the adapter's object itself, so the executor keeps that instance for the reply.
        list.setOnItemClickListener((parent, view, position, id) -> application.getExecutor().run(adapter.getItem(position)));
        EditText code = findViewById(R.id.code);
        findViewById(R.id.add).setOnClickListener(view -> {
            String text = code.getText().toString();
            // Empty text is skipped, but a code already in the list is added again.
            if (!Strings.isNullOrEmpty(text)) {
                repository.addUssd(new Ussd(text));
                // Reloads from storage instead of adding to the adapter, so the screen always
                // matches what was saved.
                setDataAndInvalidateView(repository.getUssdList());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        setDataAndInvalidateView(repository.getUssdList());
    }

    @Override
    public void setDataAndInvalidateView(List<Ussd> ussds) {
        // clear and addAll each notify the ListView, so it redraws with the new rows.
        adapter.clear();
        adapter.addAll(ussds);
    }
}
