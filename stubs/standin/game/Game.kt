// Stand-in for the game itself (Minecraft is not rebuilt here): the updater lays this class in client.jar
// and openlauncherlib's NoFramework starts it. It logs the arguments it got and exits after ten seconds.
package standin.game

import java.nio.file.Files
import java.nio.file.Path

fun main(args: Array<String>) {
    var gameDir = Path.of(".")
    val log = StringBuilder("Stand-in game started\n")
    var i = 0
    while (i + 1 < args.size) {
        log.append(args[i]).append(' ').append(args[i + 1]).append('\n')
        if (args[i] == "--gameDir") gameDir = Path.of(args[i + 1])
        i += 2
    }
    val logs = Files.createDirectories(gameDir.resolve("logs"))
    Files.writeString(logs.resolve("latest.log"), log)
    Thread.sleep(10_000)
}
