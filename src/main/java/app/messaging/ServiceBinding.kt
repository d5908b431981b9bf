package app.messaging

import java.util.concurrent.CompletableFuture

/** A binding to a messaging service; [completion] is done when its work is. */
class ServiceBinding {
    val completion = CompletableFuture<Any?>()
}
