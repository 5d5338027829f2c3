# Profile template for a Node.js application.
# Set NODE_HOME to the Node.js installation the application runs with.
NODE_HOME=/usr/lpp/nodejs
WORK_DIR=.
PORT=3000
