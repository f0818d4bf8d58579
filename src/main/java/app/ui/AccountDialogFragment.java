package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.manager.ConfigManager;
import app.ui.base.BaseAdapter;

import pt.fenbevio.oceanus.R;
import pt.fenbevio.paae.data.model.config.Student;
import pt.fenbevio.paae.ui.MainActivity;

/**
 * The student switcher behind the toolbar avatar: the account's students (row_account_student),
 * the selected one marked. Choosing another selects it and opens the main screen anew for it.
 */
public class AccountDialogFragment extends d.n.d.c_2 implements BaseAdapter.ItemClickListener {

    public static AccountDialogFragment newInstance() {
        return new AccountDialogFragment();
    }

    /**
     * Shows the dialog unless one is already there (a second tap on the avatar).
     */
    public void showIfNotShown(FragmentManager manager) {
        if (manager.findFragmentByTag("AccountDialogFragment") == null) {
            show(manager, "AccountDialogFragment");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ConfigManager config = ConfigManager.getInstance();
        String selectedId = config.getSelectedStudentId();
        RecyclerView list = new RecyclerView(requireContext());
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setAdapter(new StudentAccountAdapter(this, new ArrayList<>(config.appConfig.getStudents()),
                selectedId != null ? selectedId : ""));
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.account_dialog_title)
                .setView(list)
                .create();
    }

    /**
     * Every screen reads the selected student when it loads, so the main screen starts again.
     */
    @Override
    public void onItemClick(Object item) {
        Context context = requireContext();
        ConfigManager.getInstance().setSelectedStudent((Student) item);
        dismiss();
        Intent intent = MainActivity.createIntent(context);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
