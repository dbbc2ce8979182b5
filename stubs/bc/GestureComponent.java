// Stand-in for DKVideoPlayer xyz.doikki.videoplayer.controller.IGestureComponent (renamed bc.GestureComponent).
package bc;

public interface GestureComponent extends controller.ControlComponent {
}
