/*
 * Writes a snapshot of a TagStore.KeyValueFile's map back to its file on its own thread. Under the
 * owner's lock it copies values and history and clears the shared history. It then builds one line
 * per key: the key, a quote-colon separator, then the value. Only when some key's history holds a
 * value other than its current one does it pause the owner's watching, write a .bak file, swap it
 * in for the original and resume watching.
 */
package app.persist;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class FlushThread extends Thread {

    public final TagStore.KeyValueFile owner;

    public FlushThread(TagStore.KeyValueFile owner, String name) {
        super(name);
        this.owner = owner;
    }

    @Override
    public void run() {
        HashMap values;
        HashMap history;
        boolean written;
        synchronized (this.owner.lock) {
            values = new HashMap(this.owner.values);
            history = new HashMap(this.owner.history);
            this.owner.history.clear();
        }

        StringBuilder builder = new StringBuilder(2048);
        written = false;
        boolean changed = false;
        Iterator iterator = values.entrySet().iterator();

        while(iterator.hasNext()) {
            Map.Entry entry = (Map.Entry)iterator.next();
            String key = (String)entry.getKey();
            String value = (String)entry.getValue();
            Set seen = (Set)history.get(key);
            // the file is rewritten only when a key has recorded values other than its current one
            if (seen != null && seen.size() > 0) {
                // Removing the current value first means a history of just that value counts as
                // unchanged: history {a} with value a does not trigger a write, {a, b} with value
                // a does.
                seen.remove(value);
                if (seen.size() > 0) {
                    seen.clear();
                    changed = true;
                }
            }

            builder.append(key);
            builder.append("\":");
            builder.append(value);
            builder.append('\n');
        }

        if (changed) {
            this.owner.stopWatching();
            File backup = new File(this.owner.file.getAbsoluteFile() + ".bak");
            BufferedOutputStream stream = null;

            try {
                stream = new BufferedOutputStream(new FileOutputStream(backup));
                stream.write(builder.toString().getBytes());
                stream.flush();
                written = true;
            } catch (Exception e) {
            } finally {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException e) {
                        written = false;
                    }
                }

            }

            values.clear();
            // The original is deleted and the backup renamed over it only after a complete write
            // and close; otherwise the partial backup is removed and the original is left as it
            // was.
            if (written) {
                if (backup.exists()) {
                    this.owner.file.delete();
                    backup.renameTo(this.owner.file);
                }
            } else {
                backup.delete();
            }

            this.owner.startWatching();
        }
    }
    
}
