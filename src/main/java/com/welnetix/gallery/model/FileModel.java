package com.welnetix.gallery.model;

import java.io.Serializable;

/**
 * Base File Model
 */
public class FileModel implements Serializable {
    public boolean isFolder;
    public boolean isParentFolder;
    public String fileName; //name file
    public String path; //path
    public long fileSize; //size of file
    public long timeCreate;
    public int numberFileChild; //number file child
    public String uriThumnail; // uri thumnal

    public FileModel() {
    }

    public FileModel(String fileName, String path, boolean isParentFolder) {
        this.fileName = fileName;
        this.path = path;
        this.isParentFolder = isParentFolder;
        this.isFolder = isParentFolder;
    }
}
