// Stand-in for the game's ClickEvent (class_2558) in its newer shape: an interface whose subtype takes the URI.
package net.minecraft;

import java.net.URI;

public interface class_2558 {
    record OpenUrl(URI uri) implements class_2558 {}
}
