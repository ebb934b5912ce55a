/*
 * Lazily creates one shared EventClient for the "DEFAULT" tag under a class-level lock and returns
 * that same client on every later call.
 */
package app.analytics;

import app.events.EventClient;

public class ConfigHolder2 {


    public static EventClient config;

    public static EventClient getConfig(){
        if (config == null){
            synchronized (ConfigHolder2.class){
                if (config == null){
                    config = EventClient.forTag("DEFAULT");
                }
            }
        }
        return  config;
    }



}
