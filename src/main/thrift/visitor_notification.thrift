namespace java bradetro.visitor_notification
include "dialog_state.thrift"
include "message.thrift"
include "queue_service.thrift"
// TypingMessage is checked in under src/main/java. All calls are oneway: the long poll reply carries them to the visitor.
struct TypingMessage { 1: optional string text }
service VisitorNotification {
  oneway void updateDialogState(1: dialog_state.DialogState dialogState),
  oneway void receiveTextMessage(1: message.TextMessage message),
  oneway void confirmTextMessage(1: string messageId),
  oneway void receiveHoldMessage(1: message.HoldMessage message),
  oneway void receiveTypingMessage(1: TypingMessage message),
  oneway void receiveFileMessage(1: message.FileMessage message),
  oneway void selectDestination(1: list<queue_service.Destination> destinations),
  oneway void receiveQueueTextMessage(1: queue_service.Message message),
  oneway void receiveQueueFileMessage(1: queue_service.Message message),
  oneway void confirmQueueMessage(1: string messageId)
}
