/*
 * Binds the Excel preview layout. inflate fetches eight children by id, throws a
 * NullPointerException if any is missing, and passes them with the LinearLayout root to the
 * private constructor. Every field of a built binding is therefore non-null, and getRoot hands the
 * root to whoever shows the screen.
 */
package com.galrifen.documentreaderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import binding.ItemBinding;
import com.galrifen.documentreaderapp.R;
import util.AnalyticsLogger;

/** The Excel preview: top bar (back, name, share, delete), sheet name, grid, bottom bar. */
public final class FragmentExcelPreviewLayoutBinding implements ItemBinding {
    /**
     * The root is cast from the inflater's result, so the layout's top view must be a LinearLayout
     * or inflate throws ClassCastException.
     */
    public final LinearLayout rootView;
    public final LinearLayout llBack;
    public final TextView tvFileName;
    public final ImageView ivShare;
    public final ImageView ivDelete;
    public final TextView tvSheetName;
    public final RecyclerView rvExcel;
    public final LinearLayout llShare;
    public final LinearLayout llDelete;

    private FragmentExcelPreviewLayoutBinding(LinearLayout rootView, LinearLayout llBack, TextView tvFileName,
                                              ImageView ivShare, ImageView ivDelete, TextView tvSheetName,
                                              RecyclerView rvExcel, LinearLayout llShare, LinearLayout llDelete) {
        this.rootView = rootView;
        this.llBack = llBack;
        this.tvFileName = tvFileName;
        this.ivShare = ivShare;
        this.ivDelete = ivDelete;
        this.tvSheetName = tvSheetName;
        this.rvExcel = rvExcel;
        this.llShare = llShare;
        this.llDelete = llDelete;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentExcelPreviewLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false, so parent only supplies layout params; attaching is
        // done by hand below, and parent must be non-null when attachToParent is true or addView
        // throws.
        View root = inflater.inflate(R.layout.fragment_excel_preview_layout, parent, false);
        if (attachToParent) parent.addView(root);
        // Each result is cast to the field's type, so a view of another type under that id throws
        // ClassCastException here, before the null check.
        LinearLayout llBack = (LinearLayout) AnalyticsLogger.findChildView(R.id.ll_back, root);
        TextView tvFileName = (TextView) AnalyticsLogger.findChildView(R.id.tv_file_name, root);
        ImageView ivShare = (ImageView) AnalyticsLogger.findChildView(R.id.iv_share, root);
        ImageView ivDelete = (ImageView) AnalyticsLogger.findChildView(R.id.iv_delete, root);
        TextView tvSheetName = (TextView) AnalyticsLogger.findChildView(R.id.tv_sheet_name, root);
        RecyclerView rvExcel = (RecyclerView) AnalyticsLogger.findChildView(R.id.rv_excel, root);
        LinearLayout llShare = (LinearLayout) AnalyticsLogger.findChildView(R.id.ll_share, root);
        LinearLayout llDelete = (LinearLayout) AnalyticsLogger.findChildView(R.id.ll_delete, root);
        // One check covers all eight ids; when attachToParent is true the root is already in
        // parent by the time this throws.
        if (llBack == null || tvFileName == null || ivShare == null || ivDelete == null || tvSheetName == null
                || rvExcel == null || llShare == null || llDelete == null) {
            throw new NullPointerException("Missing required view in fragment_excel_preview_layout");
        }
        return new FragmentExcelPreviewLayoutBinding((LinearLayout) root, llBack, tvFileName, ivShare, ivDelete,
                tvSheetName, rvExcel, llShare, llDelete);
    }
}
