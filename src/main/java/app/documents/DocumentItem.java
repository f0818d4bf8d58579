/*
 * Holds one Document in a final field for a row's binding to read.
 */
package app.documents;

import pt.fenbevio.paae.data.model.document.Document;

public class DocumentItem {
    public final Document document;
    public DocumentItem(Document document){
        this.document = document;
    }
}
