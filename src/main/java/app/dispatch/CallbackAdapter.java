/*
 * Bundles three untyped values with one object that can act as any of several callback interfaces,
 * so a caller builds it with the slots its chosen callback needs and hands it over. Each callback
 * method casts contextRef, stringArg and arrayArg to its own types, so an instance only works
 * through the callback whose types it was built with; calling a method whose casts don't match
 * fails with a ClassCastException. The callbacks cover a PDF-name input dialog, zipping and
 * sharing a file, renderer initialisation, event scheduling, a formula log message and record
 * positioning, and most of them forward the slots to another object.
 */
package app.dispatch;

import app.callbacks3.PermissionResultCallback;
import app.callbacks3.SnackbarStyler;
import app.files.DeleteConfirmCallback;
import pdf.PathMatchPredicate;

import listeners.ResultListener;
import app.snackbar.SnackbarColors;
import snackbar.SnackbarFactory;
import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.model.enums.CompressionLevel;
import net.lingala.zip4j.model.enums.CompressionMethod;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.widget.TextView;

import androidx.camera.core.DynamicRange;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.content.FileProvider;

import com.afollestad.materialdialogs.MaterialDialog;
import com.example.more_tools.util.PdfOperationHandler;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.material.R;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.tools.camscanner.landing.ui.ShareDetailsActivity;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import org.apache.poi.hssf.record.Record;
import org.apache.poi.hssf.record.aggregates.CustomViewSettingsRecordAggregate;
import org.apache.poi.hssf.record.aggregates.PageSettingsBlock;
import org.apache.poi.hssf.record.aggregates.RecordAggregate;
import org.apache.poi.ss.formula.OperationEvaluationContext;
import org.apache.poi.ss.formula.WorkbookEvaluator;
import org.apache.poi.ss.formula.ptg.Ptg;
import org.apache.poi.ss.util.CellReference;
import org.apache.logging.log4j.message.SimpleMessage;
import org.apache.logging.log4j.util.Supplier;

public final class CallbackAdapter
        implements CallbackToFutureAdapter.Resolver,
        com.applovin.exoplayer2.l.p_2.a_2,
        MaterialDialog.InputCallback,
        Continuation,
        SynchronizationGuard.CriticalSection,
        Supplier,
        RecordAggregate.RecordVisitor,
        ResultListener {

    /**
     * Receiver for the chosen callback: the PDF handler, scheduler, surface processor, formula
     * text, share activity, remote config or page-settings block.
     */
    public final Object contextRef;
    /**
     * Second value, cast per callback: the PDF name, transport context, dynamic range, evaluation
     * context, source file, activated task or record map.
     */
    public final Object stringArg;
    /**
     * Third value, cast per callback: the image paths, event, shader map, token array, output
     * directory, fetched task or custom-view aggregate.
     */
    public final Object arrayArg;

    // Generic constructor: stores the 3 values as Object
    public CallbackAdapter(Object contextRef, Object stringArg, Object arrayArg) {
        this.contextRef = contextRef;
        this.stringArg = stringArg;
        this.arrayArg = arrayArg;
    }

    /**
     * Null or whitespace-only input shows an error snackbar. Other input is checked as a file
     * name: if it is free, the PDF task starts at once, and if it is taken, an overwrite dialog is
     * shown first.
     */
    @Override
    public void onInput(MaterialDialog dialog, CharSequence editable) {
        String pdfName = (String) stringArg;
        String[] imagePaths = (String[]) arrayArg;
        PdfOperationHandler handler = (PdfOperationHandler) contextRef;

        // Starts as true so that a null editable takes the empty branch without being
        // dereferenced.
        boolean isEmpty = true;
        if (editable != null) {
            isEmpty = editable.toString().trim().equals("");
        }

        Activity context = handler.activity;
        if (!isEmpty) {
            // The existence check uses the typed text plus a suffix from a string resource, while
            // the background task below receives the bare text.
            String finalPdfNameTemp = editable + handler.context.getResources().getString(2132018033);

            // Check if a file with the specified name exists
            if (!handler.fileUtils.fileExists(finalPdfNameTemp)) {
                // start the background task
                PathMatchPredicate pdfTask = new PathMatchPredicate(editable.toString(), handler.outputDirectory,
                        false, null, handler, pdfName);
                // The image paths are handed to the task as its execute arguments.
                pdfTask.execute(imagePaths);
            } else {
                // The name is taken. Show the dialog asking whether the user wants to
                // overwrite or cancel
                MaterialDialog.Builder overWriteDialogBuilder = new MaterialDialog.Builder(context);
                overWriteDialogBuilder.title(2132018336);
                overWriteDialogBuilder.content(2132018013);
                overWriteDialogBuilder.positiveText(android.R.string.ok);
                overWriteDialogBuilder.negativeText(android.R.string.cancel);
                // The positive button gets the same handler, name and image paths the direct
                // branch uses, so the overwrite path can go on with identical inputs.
                overWriteDialogBuilder.onPositive(new DeleteConfirmCallback(
                        handler, editable, pdfName, imagePaths));
                overWriteDialogBuilder.onNegative(new PermissionResultCallback(handler, 15));
                overWriteDialogBuilder.show();
            }

        } else {
            // Empty input reaches this branch: a long snackbar on the activity's content view
            // reports the error.
            Snackbar snackbar = SnackbarFactory.make(context, android.R.id.content,
                    2132018225, Snackbar.LENGTH_LONG);
            TextView tv = snackbar.getView().findViewById(R.id.snackbar_text);
            // The text-styling call runs first, as an argument, so the text view is styled before
            // the background call gets the snackbar.
            SnackbarColors.setBackgroundAndShow(context, 2131099973,
                    SnackbarStyler.styleText(context, 2131100815, tv, snackbar), snackbar);
        }
    }

    /**
     * Runs under the synchronization guard. The completion callback passed to the scheduler
     * ignores its result, and null is returned as the guarded value.
     */
    @Override
    public Object execute() {
        DefaultScheduler scheduler = (DefaultScheduler) contextRef;
        // The persist-and-schedule body is private to DefaultScheduler; its public schedule runs it.
        scheduler.schedule(
                (TransportContext) stringArg,
                (EventInternal) arrayArg, e -> { });
        return null;
    }

    /**
     * Queues a kind-0 TaskRunnable, which initialises the processor's renderer and then completes
     * the completer. The ConditionalRunnable with mode 0 does nothing when run.
     */
    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        SurfaceProcessor surfaceProcessor = (SurfaceProcessor) contextRef;
        DynamicRange request = (DynamicRange) stringArg;
        Map input = (Map) arrayArg;

        surfaceProcessor.executeSafely(
                new TaskRunnable(surfaceProcessor, request, input, completer, 0),
                new ConditionalRunnable(0)
        );

        // A Resolver's return value only labels the future for debugging.
        return "Init GlRenderer";
    }

    /**
     * For formula "X" at row 0, column 0 of sheet "S", the message reads "X-
     * evaluateFormula('S'/A1): " followed by the token array.
     */
    @Override
    public Object get() {
        String formula = (String) contextRef;
        OperationEvaluationContext ec = (OperationEvaluationContext) stringArg;
        Ptg[] ptgs = (Ptg[]) arrayArg;

        // WorkbookEvaluator's log message for evaluateFormula (its sheet name is the current sheet's)
        return new SimpleMessage(formula + "- evaluateFormula('" + ec.getWorkbook().getSheetName(ec.getSheetIndex())
                + "'/" + new CellReference(ec.getRowIndex(), ec.getColumnIndex()).formatAsString() + "): "
                + Arrays.toString(ptgs));
    }

    /**
     * The index and success flag are not read. The source path is zipped into a timestamp-named
     * archive in the output directory, and the archive is then offered through a share chooser.
     */
    @Override
    public void onResult(int index, boolean isSuccess) {
        ShareDetailsActivity activity = (ShareDetailsActivity) contextRef;
        File pdf = (File) stringArg;
        File outputDir = (File) arrayArg;

        String pdfDirectory = ShareDetailsActivity.PDF_DIRECTORY;

        String path = pdf.getPath();
        // With output directory /out and a clock value of 12345, the archive path is
        // /out/12345.zip.
        String outputZip = outputDir + "/" + System.currentTimeMillis() + ".zip";

        try {
            // DEFLATE at normal level is applied to every entry added below.
            ZipParameters parameters = new ZipParameters();
            parameters.setCompressionMethod(CompressionMethod.DEFLATE);
            parameters.setCompressionLevel(CompressionLevel.NORMAL);

            File file = new File(outputZip);
            // The ZipFile wraps a path that need not exist yet; the add calls below write the
            // archive.
            ZipFile zipFile = new ZipFile(file);

            File fileDir = new File(path);
            // A path that is neither a file nor a directory adds nothing. Any exception is
            // printed, and the share is then abandoned.
            if (fileDir.isFile()) {
                zipFile.addFile(fileDir, parameters);
            } else if (fileDir.isDirectory()) {
                zipFile.addFolder(fileDir, parameters);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        // Reopens the same path built above, so the shared file is the archive just written.
        File zipFile = new File(outputZip);
        System.out.println("sting label " + zipFile);
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "CamCard");
        shareIntent.setType("application/zip");
        // The authority must match a FileProvider declared for the app, and the file must lie in
        // one of its configured paths, or getUriForFile throws.
        Uri fileUri = FileProvider.getUriForFile(
                activity.getApplicationContext(),
                "com.example.more_tools.shareFile",
                zipFile
        );
        shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
        // Wraps the send intent in a chooser whose title comes from a string resource.
        activity.startActivity(Intent.createChooser(shareIntent,
                activity.getString(2132018187)));
    }

    /**
     * Passes the three slots and the incoming value, in that order, to a static helper.
     */
    @Override
    public void invoke(Object value) {
        com.applovin.exoplayer2.a.a_2.R(
                (com.applovin.exoplayer2.a.b_2.a_2) contextRef,
                (com.applovin.exoplayer2.h.j_2) stringArg,
                (com.applovin.exoplayer2.h.m_2) arrayArg,
                (com.applovin.exoplayer2.a.b_2) value
        );
    }

    /**
     * Runs once the awaited task completes; that task and the two stored tasks are passed with the
     * config to a static helper, whose result becomes the continuation's result.
     */
    @Override
    public Object then(Task task) {
        FirebaseRemoteConfig config = (FirebaseRemoteConfig) contextRef;
        Task activatedTask = (Task) stringArg;
        Task fetchedTask = (Task) arrayArg;

        return FirebaseRemoteConfig.h(
                config,
                activatedTask,
                fetchedTask,
                task
        );
    }

    /**
     * The visited record itself is not read; every call passes the same one-element list holding
     * the stored aggregate.
     */
    @Override
    public void visitRecord(Record record) {
        PageSettingsBlock block = (PageSettingsBlock) contextRef;
        Map records = (Map) stringArg;
        CustomViewSettingsRecordAggregate aggregate = (CustomViewSettingsRecordAggregate) arrayArg;

        // The per-record body is private to PageSettingsBlock; positionRecords runs it over the
        // aggregate's records (its map is built from the block's own header/footers).
        block.positionRecords(Collections.singletonList(aggregate));
    }
}
