namespace java bradetro.capabilities
// LTCapabilities uses the same values.
enum Capabilities { CHAT = 1, FILES_RECEIVE = 2, QUEUE = 3, OFFLINE = 4, FILES_SEND = 5 }
