/*
 * Keeps at most one reusable dialog of each of six kinds per Activity, so repeated show calls on
 * the same screen reuse one window instead of stacking new ones. The first show call for an
 * Activity builds the dialog, shows it and stores it. Later calls refresh its texts, listener and
 * settings and show it again, but only when it is not already visible; a call made while it is
 * showing changes nothing. dismissShowing hides the dialogs but keeps them, while removeDialogs
 * also forgets them, so the next show call builds fresh ones. The maps are plain HashMaps with no
 * locking; only getInstance synchronizes.
 */
package com.ixvarix.titaidashi.dialog;

import android.app.Activity;

import com.ixvarix.titaidashi.R;

import java.util.HashMap;

public class DialogManager {
    /**
     * Each map is keyed by the Activity the dialog was built with, and its value is the single
     * dialog of that kind for that Activity. Entries stay until removeDialogs is called for that
     * Activity.
     */
    private HashMap<Activity,EditTextDialog> editDialogs = new HashMap<>();
    private HashMap<Activity,LoadingDialog> loadingDialogs = new HashMap<>();
    private HashMap<Activity,TitleMessageDialog> confirmDialogs = new HashMap<>();
    private HashMap<Activity,ProgressDialog> progressDialogs = new HashMap<>();
    /**
     * showChoiceDialog fills this map with DualProgressDialog instances, and
     * showImageProgressDialog fills the next one with SingleProgressDialog instances.
     */
    private HashMap<Activity,DualProgressDialog> choiceDialogs = new HashMap<>();
    private HashMap<Activity,SingleProgressDialog> imageProgressDialogs = new HashMap<>();

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed object
     * to any thread that reads a non-null value without taking the lock.
     */
    private static volatile DialogManager instance;

    private DialogManager() {
        super();
    }
    /**
     * The outer null test skips the lock once the instance exists. The inner test stops two
     * threads that both passed the outer test from creating two managers.
     */
    public static DialogManager getInstance(){
        if (instance == null) {
            synchronized (DialogManager.class) {
                if (instance == null) {
                    instance = new DialogManager();
                }
            }
        }
        return instance;
    }

    /**
     * Hides whichever of the six dialog kinds are visible for this Activity but leaves them
     * stored, so later show calls reuse them with new content. An Activity with no stored dialogs
     * makes this a no-op.
     */
    public void dismissShowing(Activity activity){
        if(loadingDialogs.containsKey(activity)){
            if(loadingDialogs.get(activity).isShowing())
                loadingDialogs.get(activity).dismiss();
        }
        if(editDialogs.containsKey(activity)){
            if(editDialogs.get(activity).isShowing())
                editDialogs.get(activity).dismiss();
        }
        if(confirmDialogs.containsKey(activity)){
            if(confirmDialogs.get(activity).isShowing())
                confirmDialogs.get(activity).dismiss();
        }
        if(progressDialogs.containsKey(activity)){
            if(progressDialogs.get(activity).isShowing())
                progressDialogs.get(activity).dismiss();
        }
        if(choiceDialogs.containsKey(activity)){
            if(choiceDialogs.get(activity).isShowing())
                choiceDialogs.get(activity).dismiss();
        }
        if(imageProgressDialogs.containsKey(activity)){
            if(imageProgressDialogs.get(activity).isShowing())
                imageProgressDialogs.get(activity).dismiss();
        }
    }

    /**
     * Each dialog is dismissed before its entry is removed, so no window stays on screen after the
     * manager loses its reference to it. The next show call for this Activity builds a new dialog.
     */
    public void removeDialogs(Activity activity){
        if(editDialogs.containsKey(activity)){
            if(editDialogs.get(activity).isShowing())
                editDialogs.get(activity).dismiss();
            editDialogs.remove(activity);
        }
        if(loadingDialogs.containsKey(activity)){
            if(loadingDialogs.get(activity).isShowing())
                loadingDialogs.get(activity).dismiss();
            loadingDialogs.remove(activity);
        }
        if(confirmDialogs.containsKey(activity)){
            if(confirmDialogs.get(activity).isShowing())
                confirmDialogs.get(activity).dismiss();
            confirmDialogs.remove(activity);
        }
        if(progressDialogs.containsKey(activity)){
            if(progressDialogs.get(activity).isShowing())
                progressDialogs.get(activity).dismiss();
            progressDialogs.remove(activity);
        }
        if(choiceDialogs.containsKey(activity)){
            if(choiceDialogs.get(activity).isShowing())
                choiceDialogs.get(activity).dismiss();
            choiceDialogs.remove(activity);
        }
        if(imageProgressDialogs.containsKey(activity)){
            if(imageProgressDialogs.get(activity).isShowing())
                imageProgressDialogs.get(activity).dismiss();
            imageProgressDialogs.remove(activity);
        }
    }
    /**
     * On both paths the text field is cleared to "". setX methods only store values before the
     * first show, while updateX methods also redraw, which works here because the stored dialog
     * has been shown once already.
     */
    public void showEditDialog(Activity activity, String title, String msg, String leftText,
                               String rightText, EditTextDialog.EditTextDialogListener listener){
        EditTextDialog dialog;
        if(!editDialogs.containsKey(activity)){
            dialog = new EditTextDialog(activity,R.style.useful_dialog).setTitleAndMessage(title,msg)
                    .setButtonTexts(leftText,rightText).setEditTextContent("").setListener(listener);
            dialog.show();
            editDialogs.put(activity,dialog);
        }
        else{
            // When the stored dialog is visible, the call is ignored completely: the earlier
            // title, texts and listener stay, and the new listener is never attached.
            if(!editDialogs.get(activity).isShowing()){
                editDialogs.get(activity).updateTitleAndMessage(title,msg);
                editDialogs.get(activity).updateButtonTexts(leftText,rightText);
                editDialogs.get(activity).setListener(listener);
                editDialogs.get(activity).updateEditTextContent("");
                editDialogs.get(activity).show();
            }
        }
    }

    /**
     * Same flow as showEditDialog, but the field is prefilled with edText.
     * EditTextDialog.updateViews places the cursor at the end of non-empty text, so "abc" leaves
     * the cursor at index 3.
     */
    public void showEditDialogWithText(Activity activity, String title, String msg, String leftText,
                               String rightText, String edText,EditTextDialog.EditTextDialogListener listener){
        EditTextDialog dialog;
        if(!editDialogs.containsKey(activity)){
            dialog = new EditTextDialog(activity,R.style.useful_dialog).setTitleAndMessage(title,msg)
                    .setButtonTexts(leftText,rightText).setEditTextContent(edText).setListener(listener);
            dialog.show();
            editDialogs.put(activity,dialog);
        }
        else{
            if(!editDialogs.get(activity).isShowing()){
                editDialogs.get(activity).updateTitleAndMessage(title,msg);
                editDialogs.get(activity).updateButtonTexts(leftText,rightText);
                editDialogs.get(activity).setListener(listener);
                editDialogs.get(activity).updateEditTextContent(edText);
                editDialogs.get(activity).show();
            }
        }
    }

    public void showProgressDialog(Activity activity, String title, String msg, boolean cancelable,
                               ProgressDialog.ProgressBarListener listener){
        ProgressDialog dialog;
        if(!progressDialogs.containsKey(activity)){
            dialog = new ProgressDialog(activity,R.style.useful_dialog).
                    setTitleAndMessage(title,msg)
                    .setListener(listener);
            dialog.setCancelable(cancelable);
            dialog.show();
            // resetProgress comes after show because ProgressDialog looks up its bar in onCreate,
            // which Dialog.show triggers on first display. Called before show, the bar would still
            // be null and the reset would do nothing.
            dialog.resetProgress();
            progressDialogs.put(activity,dialog);
        }
        else{
            if(!progressDialogs.get(activity).isShowing()){
                progressDialogs.get(activity).updateTitleAndMessage(title,msg);
                // On reuse the bar already exists, so the reset takes effect before the dialog is
                // shown again.
                progressDialogs.get(activity).resetProgress();
                progressDialogs.get(activity).setCancelable(cancelable);
                progressDialogs.get(activity).setListener(listener);
                progressDialogs.get(activity).show();
            }
        }
    }

    /**
     * On reuse, updateTitle skips an empty title, so the previous loading text stays on screen.
     */
    public void showLoadingDialog(Activity activity, String loadingTitle, boolean cancelable){
        LoadingDialog dialog;
        if(!loadingDialogs.containsKey(activity)){
            dialog = new LoadingDialog(activity,R.style.useful_dialog).setLoadingTitle(loadingTitle);
            dialog.setCancelable(cancelable);
            dialog.show();
            loadingDialogs.put(activity,dialog);
        }
        else{
            if(!loadingDialogs.get(activity).isShowing()){
                loadingDialogs.get(activity).setCancelable(cancelable);
                loadingDialogs.get(activity).updateTitle(loadingTitle);
                loadingDialogs.get(activity).show();
            }
        }
    }

    /**
     * TitleMessageDialog hides its cancel button when leftText is empty, which turns this into a
     * single-button confirm.
     */
    public void showConfirmDialog(Activity activity, String title, String msg, String leftText,
                                   String rightText, TitleMessageDialog.TitleMessageListener listener){
        TitleMessageDialog dialog;
        if(!confirmDialogs.containsKey(activity)){
            dialog = new TitleMessageDialog(activity,R.style.useful_dialog).setTitleAndMessage(title,msg)
                    .setButtonTexts(leftText,rightText).setListener(listener);
            dialog.show();
            confirmDialogs.put(activity,dialog);
        }
        else{
            if(!confirmDialogs.get(activity).isShowing()){
                confirmDialogs.get(activity).updateTitleAndMessage(title,msg);
                confirmDialogs.get(activity).updateButtonTexts(leftText,rightText);
                confirmDialogs.get(activity).setListener(listener);
                confirmDialogs.get(activity).show();
            }
        }
    }

    public void showImageProgressDialog(Activity activity, boolean cancelable,
                                        SingleProgressDialog.ProgressCallback listener){
        SingleProgressDialog dialog;
        if(!imageProgressDialogs.containsKey(activity)){
            dialog = new SingleProgressDialog(activity,R.style.useful_dialog).setCallback(listener);
            dialog.setCancelable(cancelable);
            dialog.show();
            // The same ordering as showProgressDialog: the progress is reset right after the first
            // show.
            dialog.resetProgress();
            imageProgressDialogs.put(activity,dialog);
        }
        else{
            if(!imageProgressDialogs.get(activity).isShowing()){
                imageProgressDialogs.get(activity).resetProgress();
                imageProgressDialogs.get(activity).setCancelable(cancelable);
                imageProgressDialogs.get(activity).setCallback(listener);
                imageProgressDialogs.get(activity).show();
            }
        }
    }
    /**
     * leftText and rightText go to setNames and updateNames rather than to button texts. The
     * reset-after-show order matches the other progress dialogs.
     */
    public void showChoiceDialog(Activity activity,String title,String msg,String leftText,String rightText,
                                               boolean cancelable,  DualProgressDialog.DualProgressCallback listener){
        DualProgressDialog dialog;
        if(!choiceDialogs.containsKey(activity)){
            dialog = new DualProgressDialog(activity,R.style.useful_dialog)
                    .setTitleAndMessage(title,msg)
                    .setNames(leftText,rightText)
                    .setCallback(listener);
            dialog.setCancelable(cancelable);
            dialog.show();
            dialog.resetProgress();
            choiceDialogs.put(activity,dialog);
        }
        else{
            if(!choiceDialogs.get(activity).isShowing()){
                choiceDialogs.get(activity).updateTitleAndMessage(title,msg);
                choiceDialogs.get(activity).updateNames(leftText,rightText);
                choiceDialogs.get(activity).resetProgress();
                choiceDialogs.get(activity).setCancelable(cancelable);
                choiceDialogs.get(activity).setCallback(listener);
                choiceDialogs.get(activity).show();
            }
        }
    }
}
