/*
 * Holds one file's metadata and classifies it by MIME type. Each is* check is a substring test on
 * mimeType, and imageDocumentDefault picks an icon from the first check that matches. isFile
 * separates photos and videos from every other kind.
 */
package com.welnetix.gallery.model;

import com.welnetix.gallery.R;

public class FileVault {
    private int type;
    private String fileName;
    private String duration = null;
    private long lastModifed;
    /**
     * Starts empty rather than null, so every is* check returns false and the file-name fallbacks
     * in isWord and isPowerpoint stay off until a null type is set.
     */
    private String mimeType = "";
    private long size;
    /**
     * Kept apart from imageDocumentDefault, which computes its icon from mimeType instead of
     * reading this field.
     */
    private Integer imageDefault = R.drawable.ic_document;
    private String path;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public long getLastModifed() { return lastModifed;  }

    public void setLastModifed(long lastModifed) {
        this.lastModifed = lastModifed;
    }

    public Integer getImageDefault() {
        return imageDefault;
    }

    public void setImageDefault(Integer imageDefault) {
        this.imageDefault = imageDefault;
    }

    public boolean isPhoto() {
        return mimeType != null && mimeType.contains("image");
    }

    public boolean isVideo() {
        return mimeType != null && mimeType.contains("video");
    }

    public boolean isAudio() {
        return mimeType != null && mimeType.contains("audio");
    }

    public boolean isPdf() {
        return mimeType != null && mimeType.contains("pdf");
    }

    public boolean isZip() {
        return mimeType != null && mimeType.contains("zip");
    }

    public boolean isWord() {
        // The extension check runs only when mimeType is null; any non-null type, even an empty
        // one, is judged by the msword substring alone.
        if (mimeType == null && (fileName.endsWith(".doc") || fileName.endsWith(".docx"))) {
            return true;
        }
        return mimeType != null && mimeType.contains("msword");
    }

    public boolean isExcel() {
        // Matches both the older type, such as application/vnd.ms-excel, and the Office Open XML
        // sheet type, which contains spreadsheetml.
        return mimeType != null && (mimeType.contains("-excel") || mimeType.contains("spreadsheetml"));
    }

    public boolean isPowerpoint() {
        if (mimeType == null && (fileName.contains("ppt") || fileName.contains("pptx"))) {
            return true;
        }
        return mimeType != null && mimeType.contains("-powerpoint");
    }

    public boolean isTxt() {
        return mimeType != null && mimeType.contains("plain");
    }

    /**
     * Order decides ties: audio is checked first, so a type like audio/mpeg gives ic_mp3_new. A
     * type that matches none of the checks, including the empty default, falls through to
     * ic_file_new.
     */
    public int imageDocumentDefault() {
        if (isAudio()) return R.drawable.ic_mp3_new;
        if (isPdf()) return R.drawable.ic_pdf;
        if (isZip()) return R.drawable.ic_zip;
        if (isWord()) return R.drawable.ic_word;
        if (isExcel()) return R.drawable.ic_excel;
        if (isPowerpoint()) return R.drawable.ic_ppt;
        if (isTxt()) return R.drawable.ic_txt;
        return R.drawable.ic_file_new;
    }

    /**
     * True for every non-image, non-video type, including audio and an empty mimeType.
     */
    public boolean isFile() {
        return !isPhoto() && !isVideo();
    }

}
