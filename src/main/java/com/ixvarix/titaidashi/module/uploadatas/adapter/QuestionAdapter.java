/*
 * Renders each UploadQuestionModel as a list row with four parts: a numbered title, a group of
 * option labels, an optional second label group for the chosen option's sub-levels, and a note
 * field. The label listeners and the note's TextWatcher write every user change straight back into
 * the model. Recycled rows therefore rebuild their state from the model in convert. Listeners are
 * detached before labels and selections are reset, then attached again, so that restoring a row
 * never counts as a user edit.
 */
package com.ixvarix.titaidashi.module.uploadatas.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.donkingliang.labels.LabelsView;
import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.model.QuestionLevelModel;
import com.ixvarix.titaidashi.model.UploadQuestionModel;

public class QuestionAdapter extends BaseQuickAdapter<UploadQuestionModel, QuestionAdapter.ViewHolder> {


    public QuestionAdapter() {
        super(R.layout.layout_question_item);
    }

    @Override
    protected void convert(@NonNull ViewHolder holder, UploadQuestionModel item) {
        // Both listeners are removed first, because setLabels, clearAllSelect and setSelects below
        // could otherwise fire the previous item's listener and change its model.
        holder.labels.setOnLabelSelectChangeListener(null);
        holder.labels_level.setOnLabelSelectChangeListener(null);
        // The number is the adapter position plus one, so the row at position 0 shows as "1、"
        // followed by the title.
        holder.tvQuestionTitle.setText((holder.getAdapterPosition() + 1) + "、" + item.getTitle());
        // When is_dx equals 2 the options allow several picks, capped at getNum(). Any other value
        // allows a single pick.
        if (item.getIs_dx() == 2) {
            holder.labels.setSelectType(LabelsView.SelectType.MULTI);
            holder.labels.setMaxSelect(item.getNum());
        } else {
            holder.labels.setSelectType(LabelsView.SelectType.SINGLE);
        }
        holder.labels.setLabels(item.getOption());
        // Selections are cleared before the saved ones are applied, so the recycled row keeps no
        // selection from the item it showed before.
        holder.labels.clearAllSelect();
        if (item.getSelect() != null) {
            holder.labels.setSelects(item.getSelect());
        }
        // When several selected options have a named level entry, the loop keeps the last one. For
        // example, with selections [0, 2] and both entries named, the level group shows option 2's
        // sub-levels.
        if (item.isShowLevel()) {
            holder.labels_level.setVisibility(View.VISIBLE);
            QuestionLevelModel level = null;
            if (item.getSelect() != null) {
                for (Integer p : item.getSelect()) {
                    QuestionLevelModel m = item.getOption_level().get(p);
                    if (m != null && m.getOption_name() != null) {
                        level = m;
                    }
                }
            }
            if (level != null) {
                bindLevel(holder, level);
            }
        } else {
            holder.labels_level.setVisibility(View.GONE);
        }
        holder.labels.setOnLabelSelectChangeListener(new LabelsView.OnLabelSelectChangeListener() {
            @Override
            public void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position) {
                // The entry may be null, or may have no option_name. In both cases the option has
                // no sub-level group.
                QuestionLevelModel model = item.getOption_level().get(position);

                // Selecting an option records its index and shows the level group only for an
                // option whose entry is named. Any other pick hides the group and records
                // showLevel false, so convert can restore the same state later.
                if (isSelect) {
                    item.getSelect().add(position);
                    if (model != null) {
                        if (model.getOption_name() != null) {
                            holder.labels_level.setVisibility(View.VISIBLE);
                            bindLevel(holder, model);
                            item.setShowLevel(true);
                        } else {
                            holder.labels_level.setVisibility(View.GONE);
                            item.setShowLevel(false);
                        }
                    } else {
                        holder.labels_level.setVisibility(View.GONE);
                        item.setShowLevel(false);
                    }

                } else {
                    // Deselecting an option that has sub-levels also clears that option's
                    // sub-level picks and empties the level labels, so stale sub-answers do not
                    // survive.
                    if (model != null) {
                        if (model.getOption_name() != null) {
                            model.getSelect().clear();
                            holder.labels_level.setLabels(null);
                            holder.labels_level.setVisibility(View.GONE);
                            item.setShowLevel(false);
                        }
                    }
                    // Integer.valueOf makes this remove the stored value rather than an index.
                    // With selections [3, 5], deselecting 5 removes the 5 instead of trying index
                    // 5.
                    item.getSelect().remove(Integer.valueOf(position));
                }
            }
        });
        // setText fires the holder's TextWatcher, which writes the same note back into the model
        // at this holder's adapter position.
        holder.etNote.setText(item.getNote());
        holder.etNote.setHint(item.getDescribe());
        holder.etNote.clearFocus();
    }

    /**
     * Sets up the sub-level group the same way convert sets up the options. It uses the level
     * model's own is_dx, num, option list and selections, and its listener adds or removes
     * positions in that level model's select list.
     */
    private void bindLevel(ViewHolder holder, QuestionLevelModel model) {
        holder.labels_level.setOnLabelSelectChangeListener(null);
        if (model.getIs_dx() == 2) {
            holder.labels_level.setSelectType(LabelsView.SelectType.MULTI);
            holder.labels_level.setMaxSelect(model.getNum());
        } else {
            holder.labels_level.setSelectType(LabelsView.SelectType.SINGLE);
        }
        holder.labels_level.setLabels(model.getOptions());
        holder.labels_level.clearAllSelect();
        if (model.getSelect() != null) {
            holder.labels_level.setSelects(model.getSelect());
        }
        holder.labels_level.setOnLabelSelectChangeListener(new LabelsView.OnLabelSelectChangeListener() {
            @Override
            public void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position) {
                if (isSelect) {
                    model.getSelect().add(position);
                } else {
                    model.getSelect().remove(Integer.valueOf(position));
                }
            }
        });
    }

    public class ViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_question_title)
        TextView tvQuestionTitle;
        @BindView(R.id.labels)
        LabelsView labels;
        @BindView(R.id.labels_level)
        LabelsView labels_level;
        @BindView(R.id.et_note)
        EditText etNote;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            // One watcher is attached per holder, not per bind. It looks up the current model by
            // adapter position on every change, so the note always reaches whichever item the
            // recycled row is showing.
            TextWatcher textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    UploadQuestionModel model = getData().get(getAdapterPosition());
                    model.setNote(s.toString());
                }
            };

            etNote.addTextChangedListener(textWatcher);
        }

    }


}
