/*
 * Builds a list of question rows and later reads back the answers the user picked.
 * onShowmaxRadioButtonClicked passes one of two question lists to manageQuestionnairesView, which
 * inflates one row per question: with the accepted button checked each answer becomes a radio
 * button in a yes/no group, otherwise a checkbox. Each row's container is tagged with its
 * Questionnaires and each control with its Answer. getSelectedQuestanaries walks the same rows
 * under the same checked button and turns those tags back into Questionnaires holding only the
 * picked answers, so rows must be built before they are read.
 */
package com.seldevik.installerapplication.util;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.view.ViewCompat;

import com.seldevik.installerapplication.R;
import com.seldevik.installerapplication.fragments.ShowmaxAtbFragment;
import com.seldevik.installerapplication.models.new_installation.Answer;
import com.seldevik.installerapplication.models.new_installation.Questionnaires;

import java.util.ArrayList;

import app.binding.ShowMaxQuestionBinding;

import widget.CheckBoxView;

public class InstallationMethodUtil {
    /**
     * Question sets for the two modes; onShowmaxRadioButtonClicked hands one of them to
     * manageQuestionnairesView.
     */
    private ArrayList<Questionnaires> showmaxAcceptedQuestanaries, showmaxRejectedQuestanaries;
    private Context context;
    private LinearLayout llQuestionnaires;
    private LinearLayout llyesNoLayout;
    /**
     * Holds only the row most recently inflated by manageQuestionnairesView;
     * getSelectedQuestanaries binds each row afresh into a local of the same name instead of
     * reading this.
     */
    private ShowMaxQuestionBinding layoutShowmxatbQueBinding;
    private ShowmaxAtbFragment.VisibilityListener ishowmaxATB;
    /**
     * The checked state of these two buttons picks the mode both when rows are built and when they
     * are read, so reading assumes the rows were built under the same checked state.
     */
    private AppCompatRadioButton rBshowmaxAccepted, rBshowmaxRejected;

    public InstallationMethodUtil(LinearLayout llQuestionnaires,
                                  ArrayList<Questionnaires> showmaxAcceptedQuestanaries,
                                  ArrayList<Questionnaires> showmaxRejectedQuestanaries,
                                  Context context, LinearLayout llyesNoLayout,
                                  AppCompatRadioButton rBshowmaxAccepted, AppCompatRadioButton rBshowmaxRejected,
                                  ShowmaxAtbFragment.VisibilityListener ishowmaxATB) {
        this.llQuestionnaires = llQuestionnaires;
        this.showmaxAcceptedQuestanaries = showmaxAcceptedQuestanaries;
        this.showmaxRejectedQuestanaries = showmaxRejectedQuestanaries;
        this.context = context;
        this.llyesNoLayout = llyesNoLayout;
        this.rBshowmaxAccepted = rBshowmaxAccepted;
        this.rBshowmaxRejected = rBshowmaxRejected;
        this.ishowmaxATB = ishowmaxATB;
    }


    /**
     * Returns one Questionnaires per row that has at least one picked answer, in row order; with
     * neither button checked the list is empty. Example: three rejected-mode rows with 2, 0 and 1
     * boxes checked give two entries, holding 2 and 1 answers.
     */
    public ArrayList<Questionnaires> getSelectedQuestanaries() {
        ArrayList<Questionnaires> uservisibleQuesanaries = new ArrayList<>();

        try {
            for (int i = 0; i < llQuestionnaires.getChildCount(); i++) {
                ArrayList<Answer> answersList;
                Questionnaires questionnaires;
                // Binding wraps the existing row view, which works because every child was added
                // as a ShowMaxQuestionBinding root.
                ShowMaxQuestionBinding layoutShowmxatbQueBinding = ShowMaxQuestionBinding.bind(llQuestionnaires.getChildAt(i));
                questionnaires = new Questionnaires();
                answersList = new ArrayList<>();
                // Each pass reads the row of question i.
                if (rBshowmaxRejected.isChecked()) {
                    LinearLayout rgAnswer = layoutShowmxatbQueBinding.selectionLayout;
                    // The tag was set in manageQuestionnairesView. Its question is copied into the
                    // new questionnaire, which keeps only the checked boxes, so the tag keeps every
                    // option.
                    Questionnaires source = (Questionnaires) rgAnswer.getTag();
                    questionnaires.setQuestionId(source.getQuestionId());
                    questionnaires.setQuestion(source.getQuestion());
                    for (int j = 0; j < rgAnswer.getChildCount(); j++) {
                        View child = rgAnswer.getChildAt(j);
                        if (child instanceof AppCompatCheckBox) {
                            AppCompatCheckBox rbAnswer = (AppCompatCheckBox) child;
                            if (rbAnswer.isChecked())
                                answersList.add((Answer) rbAnswer.getTag());
                        }
                    }
                } else if (rBshowmaxAccepted.isChecked()) {
                    RelativeLayout rgAnswer = layoutShowmxatbQueBinding.selectionGroupLayout;
                    Questionnaires source = (Questionnaires) rgAnswer.getTag();
                    questionnaires.setQuestionId(source.getQuestionId());
                    questionnaires.setQuestion(source.getQuestion());
                    for (int j = 0; j < rgAnswer.getChildCount(); j++) {
                        View child = rgAnswer.getChildAt(j);
                        if (child instanceof RadioGroup) {
                            RadioGroup rgYesNO = (RadioGroup) child;

                            // Radio buttons added to a RadioGroup get generated ids, so the
                            // checked id can be found among the activity's views; this needs
                            // context to be an Activity.
                            int selectedId = rgYesNO.getCheckedRadioButtonId();
                            AppCompatRadioButton selectedRB =
                                    ((Activity) context).findViewById(selectedId);
                            answersList.add((Answer) selectedRB.getTag());
                        }
                    }
                }
                // Rows with nothing picked are left out, so the result can be shorter than the
                // number of rows.
                if (answersList.size() > 0) {
                    questionnaires.setAnswer(answersList);
                    uservisibleQuesanaries.add(questionnaires);
                }

            }
        } catch (Exception e) {
            // Any exception, such as a row without a tag or a group with no checked button, ends
            // the loop; the list then holds only the rows read before it.
            e.printStackTrace();
        }
        return uservisibleQuesanaries;
    }

    /**
     * Clears and refills llQuestionnaires with one row per question, in list order; the checked
     * button decides which of each row's two layouts is shown and filled.
     */
    public void manageQuestionnairesView(ArrayList<Questionnaires> questionnairesList) {
        llQuestionnaires.removeAllViews();
        // Hidden first so it stays hidden when the list is empty or no answer takes the accepted
        // path.
        llyesNoLayout.setVisibility(View.GONE);
        for (Questionnaires questionnaires : questionnairesList) {
            // Each question inflates its own row; getSelectedQuestanaries binds each row again.
            layoutShowmxatbQueBinding = ShowMaxQuestionBinding.inflate(LayoutInflater.from(context));
            TextView tvQuestion;
            if (!rBshowmaxAccepted.isChecked()) {
                tvQuestion = layoutShowmxatbQueBinding.questionTextView;
            } else {
                tvQuestion = layoutShowmxatbQueBinding.questionOneTextView;
            }

            RadioGroup rgYesNO = layoutShowmxatbQueBinding.yesNoGroup;
            RelativeLayout rlyesnoview = layoutShowmxatbQueBinding.selectionGroupLayout;
            LinearLayout rgAnswer = layoutShowmxatbQueBinding.selectionLayout;
            rgAnswer.removeAllViews();
            tvQuestion.setVisibility(View.VISIBLE);
            ArrayList<Answer> answerList = ((ArrayList<Answer>) questionnaires.getAnswer());
            // An empty answer list ends the whole method, so this question and every one after it
            // get no row.
            if (answerList.size() == 0)
                return;
            tvQuestion.setText(questionnaires.getQuestion());
            for (Answer answer : answerList) {

                if (rBshowmaxAccepted.isChecked()) {
                    llyesNoLayout.setVisibility(View.VISIBLE);
                    rgAnswer.setVisibility(View.GONE);
                    rlyesnoview.setVisibility(View.VISIBLE);
                    // The question is tagged on the container that getSelectedQuestanaries reads
                    // in this mode; the same tag is set again for each answer.
                    rlyesnoview.setTag(questionnaires);

                    AppCompatRadioButton radioBtn = new AppCompatRadioButton(context);

                    radioBtn.setButtonDrawable(R.drawable.rdbutton_drawable);
                    radioBtn.setTag(answer);
                    // Padding values are raw pixels.
                    radioBtn.setPadding(10, 30, 10, 0);
                    radioBtn.setGravity(Gravity.CENTER_VERTICAL);
                    // All answers share one group, so at most one answer per question can be
                    // picked.
                    rgYesNO.addView(radioBtn);
                } else {
                    llyesNoLayout.setVisibility(View.GONE);
                    rgAnswer.setVisibility(View.VISIBLE);
                    // Tagged on the container read in rejected mode, which holds the checkboxes.
                    rgAnswer.setTag(questionnaires);
                    rlyesnoview.setVisibility(View.GONE);

                    CheckBoxView checkbox = new CheckBoxView(context);
                    checkbox.setButtonDrawable(R.drawable.checkbox_background);
                    checkbox.setText(answer.getAnswer());
                    // Puts the box on the right of its text.
                    ViewCompat.setLayoutDirection(checkbox, ViewCompat.LAYOUT_DIRECTION_RTL);
                    // This Answer is what getSelectedQuestanaries adds for each checked box.
                    checkbox.setTag(answer);
                    rgAnswer.addView(checkbox);
                }
            }
            llQuestionnaires.addView(layoutShowmxatbQueBinding.getRoot());
        }
    }

    /**
     * On a check, rebuilds the rows from that mode's list and reports visibility true for
     * accepted, false for rejected. Unchecking or any other view id does nothing. For accepted the
     * listener is told before the rows are rebuilt, for rejected after.
     */
    public void onShowmaxRadioButtonClicked(View view) {
        boolean checked = ((AppCompatRadioButton) view).isChecked();
        switch (view.getId()) {
            case R.id.radio_show_max_accepted:
                if (checked) {
                    ishowmaxATB.onVisibilityChanged(true);
                    manageQuestionnairesView(showmaxAcceptedQuestanaries);
                }
                break;
            case R.id.radio_show_max_rejected:
                if (checked) {
                    manageQuestionnairesView(showmaxRejectedQuestanaries);
                    ishowmaxATB.onVisibilityChanged(false);
                }
                break;
        }
    }
}
