package app.notify.scenes;

import com.evtetor.weather.notify.data.ScenesData;

public interface ScenesProvider {
    ScenesData provideScenes(String sceneKey);
}
