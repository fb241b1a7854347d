package com.calbetra.lunp.ui.views.taxstatements;

import com.vaadin.flow.component.upload.receivers.FileData;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Uploaded file data that also carries a content length and a MIME type found from the file
 * content. Both stay unset until their setters are called: the length is 0 and the determined type
 * is null.
 */
public final class TaxStatementData extends FileData {

    private static final long serialVersionUID = 1990660630807338154L;

    /**
     * The file length in bytes.
     */
    private long length;

    private String determinedMimeType;

    /**
     * Constructs a new file data instance.
     * 
     * @param fileName
     *            the name of the file.
     * @param mimeType
     *            the mime type of the file.
     * @param outputBuffer
     *            the output stream into which the file is written.
     */
    public TaxStatementData(String fileName, String mimeType, OutputStream outputBuffer) {
        super(fileName, mimeType, outputBuffer);
    }

    /**
     * Gets the content length of the file in bytes.
     * 
     * @return the length of the content in bytes.
     */
    public final long getContentLength() {
        return length;
    }

    /**
     * @param length the content length of the file.
     */
    public final void setContentLength(long length) {
        this.length = length;

    }

    /**
     * Gets the actual MIME type of the file, which may differ from the MIME
     * type given by the browser.
     * 
     * @return the actual mime type of the file which is found out with the help
     *         of file content.
     */
    public final String getDeterminedMimeType() {
        return determinedMimeType;
    }

    /**
     * @param determinedMiMeType the determined mime type to get set to file data.
     */
    public final void setDeterminedMimeType(String determinedMiMeType) {
        this.determinedMimeType = determinedMiMeType;
    }

    /**
     * @return the input stream of the written file.
     */
    public final InputStream getInputStream() {
        // This only works when the output buffer is a ByteArrayOutputStream, as
        // TaxStatementDataMemoryBuffer supplies; any other stream type throws ClassCastException.
        // Each call copies the bytes, so every returned stream reads independently from the start.
        return new ByteArrayInputStream(((ByteArrayOutputStream) super.getOutputBuffer()).toByteArray());
    }

    /**
     * Content of the file as bytes.
     * 
     * @return the content of the file as byte array.
     */
    public final byte[] getContentAsBytes() {
        // Returns a copy of the bytes, so writes to the buffer after this call are not reflected.
        return ((ByteArrayOutputStream) super.getOutputBuffer()).toByteArray();
    }

}
