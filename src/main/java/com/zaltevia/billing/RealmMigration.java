package com.zaltevia.billing;

import io.realm.ai;
import io.realm.aq;
import io.realm.k;

public class RealmMigration implements ai {
    // schema version 2 adds the filePath field to MediaMessage
    @Override
    public void a(k realm, long oldVersion, long newVersion) {
        aq s = realm.j();
        // Only a move from version 1 adds the field; any other starting version is left unchanged.
        if( oldVersion == 1L ){
            s.a("MediaMessage").a("filePath", String.class);
        }
    }
}
