/*
 * Shows one editable row per vote option, using each list string as the row's hint, with a delete
 * icon that clears the row's text. Rows are recycled, so convert first strips the text watcher
 * left by the previous binding and resets the text. It then installs new focus, text and click
 * listeners for the current row, so typed text is not kept when a row is rebound.
 */
package com.pelrelix.studyabroad.ui.studyAbroadCircle.circle.childCircle.info.add;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrelix.studyabroad.R;

public class ArticleVoteAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ArticleVoteAdapter() {
        super(R.layout.item_article_vote);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        ImageView mIvDel = helper.getView(R.id.iv_article_vote_del);

        EditText editText = helper.getView(R.id.et_article_vote);

        // The watcher is stored as a tag under the EditText's own id; removing it before
        // setText("") keeps a stale watcher from firing and stops watchers piling up on a reused
        // row.
        Object oldWatcher = editText.getTag(R.id.et_article_vote);
        if (oldWatcher instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        editText.setText("");

        editText.setHint(item);

        // The delete icon is shown only while the field has focus and is not empty
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    if (editText.getText().toString().isEmpty()) {
                        mIvDel.setVisibility(View.INVISIBLE);
                    } else {
                        mIvDel.setVisibility(View.VISIBLE);
                    }
                } else {
                    mIvDel.setVisibility(View.INVISIBLE);
                }
            }
        });

        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() == 0) {
                    mIvDel.setVisibility(View.INVISIBLE);
                } else {
                    mIvDel.setVisibility(View.VISIBLE);
                }
            }
        };
        editText.addTextChangedListener(watcher);
        // Stored so the next convert on this recycled row can find and remove it.
        editText.setTag(R.id.et_article_vote, watcher);

        mIvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setText("") also fires the watcher above, which hides the icon on its own once
                // the text becomes empty.
                editText.setText("");
                mIvDel.setVisibility(View.INVISIBLE);
            }
        });
    }
}
