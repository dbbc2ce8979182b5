// Stand-in for camera-pipe integration's camera characteristics / config source (renamed characteristics.CharacteristicsSource).
package characteristics;

public interface CharacteristicsSource {
    Object currentConfig();
}
