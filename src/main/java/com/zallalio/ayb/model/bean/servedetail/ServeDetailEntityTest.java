/*
 * Supplies a new, empty ServeDetailEntity whose fields are all null.
 */
package com.zallalio.ayb.model.bean.servedetail;

public class ServeDetailEntityTest {
    public static ServeDetailEntity getEntity(){
        return new ServeDetailEntity();
    }
}
