// Stand-in for the game itself, client and server in one process: loads the mod through the Loader, makes a
// world, a player and the client, then reads the player's actions from standard input, one a line.
package host;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.List;

import net.minecraft.*;

import lorvodex.entity.BiplaneEntity;

public final class Game {
    private static final String USAGE = "commands: place X Y Z north|south|east|west · use X Y Z · break X Y Z · mount · hit · look YAW"
        + " · keys [forward back left right jump sneak sprint] · click · tick N · view first|back|front · hud W H · render · blocks · entities";

    public static void main(String[] args) throws Exception {
        Loader.load();
        class_3218 world = new class_3218();
        class_3222 player = new class_3222(world);
        world.method_8649(player);
        class_310 client = class_310.method_1551();
        client.field_1724 = player;
        System.out.println(USAGE);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        // The real game ticks on its own timer; here time only moves on the tick and click
        // commands, so nothing happens between typed lines.
        for (String line; (line = in.readLine()) != null; ) {
            List<String> words = List.of(line.trim().split("\\s+"));
            if (words.get(0).isEmpty()) continue;
            System.out.println("> " + line.trim());
            try {
                run(words, world, player, client);
            } catch (RuntimeException e) {
                System.out.println(USAGE);
            }
        }
    }

    private static void run(List<String> words, class_3218 world, class_3222 player, class_310 client) {
        switch (words.get(0)) {
            case "place" -> {
                class_2350 facing = List.of(class_2350.values()).stream().filter(d -> d.toString().equals(words.get(4))).findFirst().orElseThrow();
                class_1747 item = (class_1747) class_1761.entries(class_7706.field_40197).get(0);
                System.out.println(item.place(new class_1750(world, player, pos(words), facing)));
            }
            case "use" -> System.out.println(player.useBlock(pos(words)));
            case "break" -> player.breakBlock(pos(words));
            case "mount", "hit" -> {
                BiplaneEntity plane = (BiplaneEntity) world.entities.stream().filter(e -> e instanceof BiplaneEntity).findFirst().orElse(null);
                if (plane == null) System.out.println("there is no plane");
                else System.out.println(words.get(0).equals("mount") ? player.interact(plane) : player.attack(plane) ? "hit" : "no effect");
            }
            case "look" -> player.method_36456(Float.parseFloat(words.get(1)));
            case "keys" -> player.setInput(class_10185.of(words));
            case "click" -> {
                client.field_1690.field_1904.setPressed(true);
                tick(world, client);
                client.field_1690.field_1904.setPressed(false);
            }
            case "tick" -> {
                for (int i = Integer.parseInt(words.get(1)); i > 0; i--) tick(world, client);
            }
            case "view" -> client.field_1690.method_31043(switch (words.get(1)) {
                case "first" -> class_5498.field_26664;
                case "back" -> class_5498.field_26665;
                case "front" -> class_5498.field_26666;
                default -> throw new IllegalArgumentException();
            });
            case "hud" -> client.renderHud(Integer.parseInt(words.get(1)), Integer.parseInt(words.get(2)));
            case "render" -> client.renderEntities(world);
            case "blocks" -> world.blocks.forEach((pos, state) -> System.out.println(pos + ": " + state));
            case "entities" -> world.entities.forEach(System.out::println);
            default -> throw new IllegalArgumentException();
        }
    }

    private static void tick(class_3218 world, class_310 client) {
        world.tick();
        client.tick();
    }

    private static class_2338 pos(List<String> words) {
        return new class_2338(Integer.parseInt(words.get(1)), Integer.parseInt(words.get(2)), Integer.parseInt(words.get(3)));
    }
}
