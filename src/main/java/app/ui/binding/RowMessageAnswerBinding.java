/*
 * Abstract binding for a message answer row that holds only a MaterialButton and has no model
 * variable; inflate builds it from R.layout.row_message_answer.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import d.k.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import pt.fenbevio.oceanus.R;

public abstract class RowMessageAnswerBinding extends ViewDataBinding {

    public final MaterialButton answerButton;

    public RowMessageAnswerBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton answerButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.answerButton = answerButton;
    }

    public static RowMessageAnswerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The result is cast to this type, and no other setup happens here.
        return (RowMessageAnswerBinding) ViewDataBinding.m(inflater, R.layout.row_message_answer, root, attachToRoot, d.k.g_2.b);
    }
}
