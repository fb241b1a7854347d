/**
 * Marks an uploaded tax statement file as failed with the server's message.
 */
window.taxStatementUploadMarkFileWithError = function (upload, fileName, message) {
  (upload.files || []).forEach((file, index) => {
    if (file.name === fileName) {
      file.error = message;
      file.complete = false;
      // the file rows re-render only on path notifications
      upload.notifyPath(`files.${index}.error`);
      upload.notifyPath(`files.${index}.complete`);
    }
  });
};
