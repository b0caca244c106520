/*
 * One game-service entry of the config reply, with every field a string.
 */
package engine.app.server.v2;

public class GameProvidersResponce {
    public String position_name, show_status, provider, title, sub_title, icon, link, button_text, button_bg_color,
            button_text_color, view_type_game, pageid;
}
