namespace java bradetro.bradetro_service
// The app reads QUEUE, VISITOR and NOTIFICATION; DIALOG and PRESENCE serve the dialog-mode requests.
enum BradetroService { AUTHENTICATION = 1, DIALOG = 2, PRESENCE = 3, VISITOR = 4, NOTIFICATION = 5, QUEUE = 6, FILE = 7 }
