package com.calbetra.lunp.ui.views.taxstatements;

import com.calbetra.services.B.A;
import com.vaadin.flow.component.upload.Receiver;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.logging.Level;

/**
 * Saves a single uploaded file to memory.
 *
 */
public final class TaxStatementDataMemoryBuffer implements Receiver, A {

    private static final long serialVersionUID = -1872353626260774994L;

    /**
     * Holds only the latest upload, because each receiveUpload call replaces it. It is null before
     * the first upload and after clean or cleanBuffer.
     */
    private TaxStatementData taxStatementData;

    /**
     * Creates the in-memory output stream the uploaded file is written to.
     */
    @Override
    public OutputStream receiveUpload(final String fileName, final String mimeType) {
        // 32 * 1024 = 32768 bytes is only the initial capacity. The stream grows as needed, so
        // this is not a size limit.
        ByteArrayOutputStream outputByteArrayOuptutStream = new ByteArrayOutputStream(32 * 1024);
        taxStatementData = new TaxStatementData(fileName, mimeType, outputByteArrayOuptutStream);
        return outputByteArrayOuptutStream;
    }

    /**
     * Gets the received tax statement file.
     * 
     * @return the taxStatementData
     */
    public TaxStatementData getTaxStatementFile() {
        return taxStatementData;
    }
    
    /**
     * Gets the name of the uploaded file.
     * 
     * @return the file name, or empty String if the receiving failed
     *         ({@link #receiveUpload(String, String)} was not called)
     */
    public String getFileName() {
        return (taxStatementData != null ? taxStatementData.getFileName() : "");
    }

    /**
     * Gets the output target where the file was written.
     * 
     * @return the output stream that can be used a target that the uploaded file will
     *         be written, or an empty output stream if the upload failed
     *         ({@link #receiveUpload(String, String)} was not called)
     */
    public ByteArrayOutputStream getOutputBuffer() {
        ByteArrayOutputStream ouputBuffer;
        if (taxStatementData != null) {
            ouputBuffer = (ByteArrayOutputStream) taxStatementData.getOutputBuffer();
        } else {
            // With no upload, a fresh empty stream is returned; anything written to it is not
            // kept.
            ouputBuffer = new ByteArrayOutputStream();
        }
        return ouputBuffer;
    }

    /**
     * Gets the input stream of the uploaded file.
     * 
     * @return the input stream of the written file, or an empty input stream if the
     *         upload failed ({@link #receiveUpload(String, String)} was not
     *         called)
     */
    public InputStream getInputStream() {
        InputStream inputStream;
        if (taxStatementData != null) {
            inputStream = taxStatementData.getInputStream();
        } else {
            // An empty stream instead of null lets callers read without a null check.
            inputStream = new ByteArrayInputStream(new byte[0]);
        }
        return inputStream;
    }

    /**
     * Nulls tax statement file content.
     */
    public final void cleanBuffer() {
        // Only drops the reference; no stream is closed here.
        this.taxStatementData = null;
    }

    /**
     * Closes upload streams and nulls taxStatement.
     */
    public final void clean() {
        if (getTaxStatementFile() != null) {
            try {
                getTaxStatementFile().getOutputBuffer().close();
                // getInputStream builds a new copy of the bytes, so closing it leaves the stored
                // content untouched. Closing ByteArray streams has no effect on their data.
                getTaxStatementFile().getInputStream().close();
                
            } catch (IOException e) {
                getLogger().log(Level.WARNING, String.format("%s#clean: error closing output und input stream of import upload",
                        getClass().getSimpleName()));
            } finally {
                // Cleared even when closing throws, so a later upload always starts from null.
                this.taxStatementData = null;
            }
        }
        
    }

}
