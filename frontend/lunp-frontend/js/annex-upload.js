/**
 * Marks an uploaded file of the annex upload as failed with the server's message.
 */
window.annexUploadMarkFileWithError = function (upload, fileName, message) {
  const files = upload.files || [];
  files.filter((file) => file.name === fileName).forEach((file) => {
    file.error = message;
    file.complete = false;
  });
  upload.files = [...files];
};
