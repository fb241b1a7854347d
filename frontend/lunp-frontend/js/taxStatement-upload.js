/**
 * Marks an uploaded tax statement file as failed with the server's message.
 */
window.taxStatementUploadMarkFileWithError = function (upload, fileName, message) {
  const files = upload.files || [];
  files.filter((file) => file.name === fileName).forEach((file) => {
    file.error = message;
    file.complete = false;
  });
  upload.files = [...files];
};
